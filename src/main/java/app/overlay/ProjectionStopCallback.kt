package app.overlay

import android.media.projection.MediaProjection
import app.datastore.StoreTask
import com.qualedex.facecam.screen.recorder.FaceService

/**
 * FaceService's MediaProjection callbacks: kind 0 for a screenshot, 1 for a recording. When the
 * system stops the projection, its virtual display and the projection are released off the main
 * thread; a screenshot taken during a recording keeps the recording's.
 */
class ProjectionStopCallback(val service: FaceService, val kind: Int) : MediaProjection.Callback() {
    override fun onStop() {
        val task = StoreTask(service, if (kind == 0) 2 else 3, this)
        Thread { task.invoke() }.start()
    }
}
