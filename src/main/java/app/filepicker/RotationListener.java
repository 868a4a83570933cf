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

    public RotationListener(Context context, int i, Display display, CameraView2 cameraView2, int i2) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.startRotation = i;
        this.display = display;
        this.cameraView = cameraView2;
        this.targetRotation = i2;
    }

    @Override
    public final void onOrientationChanged(int i) {
        int rotation = this.display.getRotation();
        // getRotation gives quarter turns from 0 to 3. A difference of 2, e.g. 1 and 3, means the
        // display is upside down relative to startRotation, so the camera restarts with
        // targetRotation.
        if (Math.abs(this.startRotation - rotation) == 2) {
            CameraView2 cameraView2 = this.cameraView;
            cameraView2.stopCamera();
            cameraView2.startCamera(this.targetRotation);
        }
    }
}
