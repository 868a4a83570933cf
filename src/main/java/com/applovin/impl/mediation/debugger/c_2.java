package com.applovin.impl.mediation.debugger;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import ads.PurchaseViewEvent;

/**
 * Dialog button handlers of the app, one per index: 3 (the rewarded dialog's "buy") opens the
 * purchase sheet in the activity it is given, 5 closes the dialog it is given.
 */
public final class c_2 implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int index;

    public c_2(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 3:
                EventBus.getDefault().post(new PurchaseViewEvent(((Activity) owner).getLocalClassName()));
                break;
            case 5:
                ((AlertDialog) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
