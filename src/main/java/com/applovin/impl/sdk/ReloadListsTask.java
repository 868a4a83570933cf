package com.applovin.impl.sdk;

import org.greenrobot.eventbus.EventBus;

import app.event.VideoDeletedEvent;
import app.events.ImageDeletedEvent;

/**
 * Work that the app posts to the main thread, one kind per index: 6 has the video and screenshot
 * lists load again, once the save folder has changed.
 */
public final class ReloadListsTask implements Runnable {
    public final int index;

    public ReloadListsTask(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 6:
                EventBus.getDefault().post(new VideoDeletedEvent(false));
                EventBus.getDefault().post(new ImageDeletedEvent(false));
                break;
            default:
                throw new IllegalArgumentException("No work of kind " + index);
        }
    }
}
