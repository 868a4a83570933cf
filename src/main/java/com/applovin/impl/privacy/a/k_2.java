package com.applovin.impl.privacy.a;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ads.ConsentCallback;
import app.recorder.VideoListFragment;

/**
 * Dialog button handlers of the app, one per index: 1 closes the internal-audio offer and tells its
 * callback false, 2 confirms cancelling the recording.
 */
public final class k_2 implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int index;
    public final Object argument;

    public k_2(Object owner, int index, Object argument) {
        this.owner = owner;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 1:
                ((AlertDialog) owner).dismiss();
                ((ConsentCallback) argument).onResult(false);
                break;
            case 2:
                ((VideoListFragment) owner).sendServiceAction("CANCEL_RECORD");
                ((AlertDialog) argument).dismiss();
                break;
            default:
                break;
        }
    }
}
