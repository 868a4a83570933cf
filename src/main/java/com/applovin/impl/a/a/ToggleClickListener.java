package com.applovin.impl.a.a;

import android.view.View;

import com.qualedex.facecam.screen.recorder.PlayVideoActivity;

import app.overlay.BackKeyMediaController;

import actionbar.SelectionAdapter;

/**
 * Click handlers of the app, one per index: 6 is a tap on the player, which shows or hides its
 * controls; 7 is a tap on the selection counter in the action bar, which selects all items or
 * clears the selection.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;

    public ToggleClickListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 6: {
                // A tap on the player shows or hides its media controls.
                BackKeyMediaController controller = ((PlayVideoActivity) owner).mediaController;
                if (controller.isShowing()) {
                    controller.hide();
                } else {
                    controller.show();
                }
                break;
            }
            case 7:
                ((SelectionAdapter) owner).toggleAll();
                break;
            default:
                break;
        }
    }
}
