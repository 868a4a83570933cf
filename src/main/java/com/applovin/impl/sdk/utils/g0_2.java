package com.applovin.impl.sdk.utils;

import android.content.Intent;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.SavedNotificationActivity;

/**
 * Posted by FaceService.scheduleSave once an item is saved: opens SavedNotificationActivity on the
 * saved path or URI; isVideo tells a recording from a screenshot.
 */
public final class g0_2 implements Runnable {
    public final FaceService service;
    public final String path;
    public final boolean isVideo;

    public g0_2(FaceService service, String path, boolean isVideo) {
        this.service = service;
        this.path = path;
        this.isVideo = isVideo;
    }

    @Override
    public void run() {
        Intent intent = new Intent(service, SavedNotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("path", path);
        intent.putExtra("is_video", isVideo);
        service.startActivity(intent);
    }
}
