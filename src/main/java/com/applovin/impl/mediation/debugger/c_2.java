package com.applovin.impl.mediation.debugger;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog button handlers of the app, one per index: 5 closes the dialog it is given.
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
            case 5:
                ((AlertDialog) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
