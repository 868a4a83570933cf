package app.filepicker;

import android.hardware.Camera;

import com.qualedex.facecam.screen.recorder.view.CameraView2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Camera error callback. The error code and camera are never acted on; it only checks
 * cameraView.
 */
public final class CameraErrorListener implements Camera.ErrorCallback {
    public final CameraView2 cameraView;

    public CameraErrorListener(CameraView2 cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void onError(int error, Camera camera) {
        Intrinsics.checkNotNullParameter(this.cameraView, "this$0");
    }
}
