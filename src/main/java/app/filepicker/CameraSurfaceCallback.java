/*
 * Binds a CameraView2's camera to its preview surface: each surface change points the camera at
 * the holder and starts the preview, and losing the surface stops the camera. surfaceCreated only
 * checks its argument.
 */
package app.filepicker;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.qualedex.facecam.screen.recorder.view.CameraView2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final CameraView2 cameraView;

    public CameraSurfaceCallback(CameraView2 cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CameraView2 cameraView = this.cameraView;
        // Changes that come before the view has a camera are skipped.
        if (cameraView.getCamera() == null) {
            return;
        }
        try {
            Camera camera = cameraView.getCamera();
            Intrinsics.checkNotNull(camera);
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // If the display can't be set, the preview isn't started.
            return;
        }
        Camera startedCamera = cameraView.getCamera();
        Intrinsics.checkNotNull(startedCamera);
        startedCamera.startPreview();
        // The listener is only null-checked and the camera read again; it isn't called.
        CameraListener cameraListener = cameraView.cameraListener;
        if (cameraListener != null) {
            Intrinsics.checkNotNull(cameraListener);
            cameraView.getCamera();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.cameraView.stopCamera();
    }
}
