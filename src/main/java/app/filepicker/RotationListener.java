/*
 * Restarts a CameraView2's camera with targetRotation whenever the display stands half a turn from
 * startRotation.
 */
package app.filepicker;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;

import com.qualedex.facecam.screen.recorder.view.CameraView2;

public final class RotationListener extends OrientationEventListener {
    public final int startRotation;
    public final Display display;
    public final CameraView2 cameraView;
    public final int targetRotation;

    public RotationListener(Context context, int startRotation, Display display, CameraView2 cameraView, int targetRotation) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.startRotation = startRotation;
        this.display = display;
        this.cameraView = cameraView;
        this.targetRotation = targetRotation;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int rotation = this.display.getRotation();
        // Display rotations run 0 to 3 in quarter turns, so a difference of 2 means 0 and 2 or 1
        // and 3; the sensor angle passed in isn't used.
        if (Math.abs(this.startRotation - rotation) == 2) {
            CameraView2 cameraView = this.cameraView;
            cameraView.stopCamera();
            cameraView.startCamera(this.targetRotation);
        }
    }
}
