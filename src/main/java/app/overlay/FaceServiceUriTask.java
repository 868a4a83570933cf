/*
 * Runnable that passes a URI to FaceService.scheduleSave as a string, with the boolean chosen by
 * kind: false for kind 0 and true for any other kind. The URI is converted only when the task
 * runs, so a null uri fails at that point rather than at construction.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.qualedex.facecam.screen.recorder.FaceService;

public final class FaceServiceUriTask implements Runnable {
    public final Uri uri;
    public final FaceService service;
    public final int kind;
    public FaceServiceUriTask(FaceService faceService, Uri uri, int kind) {
        this.kind = kind;
        this.service = faceService;
        this.uri = uri;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final FaceService service = this.service;
                final Uri uri = this.uri;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.scheduleSave(uri.toString(), false);
                return;
            }
            default: {
                final FaceService service = this.service;
                final Uri uri = this.uri;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.scheduleSave(uri.toString(), true);
                return;
            }
        }
    }
}
