package app.filepicker;

/** Listener that a CameraView2 holds while its preview runs (see CameraSurfaceCallback). */
public interface CameraListener {
}
