package overlay

import app.filepicker.CameraListener
import com.qualedex.facecam.screen.recorder.FaceService

/** The face-cam preview's listener, set by FaceService on its camera view. */
class CameraStateListener(val service: FaceService) : CameraListener
