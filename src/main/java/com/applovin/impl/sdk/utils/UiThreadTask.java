package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import androidx.preference.ListPreference;

import actionbar.SelectionAdapter;
import app.recorder.VideoListFragment;

import com.qualedex.facecam.screen.recorder.FaceService;

/**
 * Work that the app posts to the main thread, one kind per index: 13 and 14 take the deleted rows
 * out of a screenshot or video list, 15 puts the save-folder list on the first storage volume
 * when the stored one is gone, 16 retries sending an action to FaceService.
 */
public final class UiThreadTask implements Runnable {
    public final Object owner;
    public final int index;
    public final Object argument;

    public UiThreadTask(Object owner, int index, Object argument) {
        this.owner = owner;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (index) {
            case 11:
                // A screenshot saved in its folder (before API 29): its saved-item screen opens.
                ((FaceService) owner).scheduleSave((String) argument, false);
                break;
            case 13:
            case 14:
                ((SelectionAdapter) owner).removeItems((ArrayList) argument);
                break;
            case 16: {
                VideoListFragment fragment = (VideoListFragment) owner;
                Context context = fragment.getContext();
                if (context != null) {
                    try {
                        context.startService(new Intent(context, FaceService.class).setAction((String) argument));
                    } catch (Exception ignored) {
                        // The service cannot be started from here either; the tap is dropped.
                    }
                }
                break;
            }
            case 15: {
                // The stored storage volume is gone: the first volume becomes the save volume.
                ListPreference preference = (ListPreference) owner;
                java.util.List volumes = (java.util.List) argument;
                if (!volumes.isEmpty()) {
                    preference.setValue((String) volumes.get(0));
                    preference.setSummary(preference.getEntry());
                }
                break;
            }
            default:
                break;
        }
    }
}
