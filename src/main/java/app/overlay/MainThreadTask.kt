package app.overlay

import android.view.View
import com.qualedex.facecam.screen.recorder.FaceService

/** Main-thread work of FaceService; kind 1 hides the bubble's menu before a screenshot is taken. */
class MainThreadTask(val service: FaceService, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            service.childView.visibility = View.INVISIBLE
        }
    }
}
