package overlay

import android.os.Handler
import android.os.Looper
import app.event.DurationEvent
import com.qualedex.facecam.screen.recorder.FaceService
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Runs once a second while recording: counts the seconds recorded (not while paused), shows them
 * on the bubble and posts them as a DurationEvent.
 */
class RecordingTimerTask(val service: FaceService, val elapsed: Ref.LongRef) : java.util.TimerTask() {
    override fun run() {
        if (service.recordingPaused) return
        elapsed.element++
        val seconds = elapsed.element
        Handler(Looper.getMainLooper()).post { service.updateElapsedText(seconds) }
        EventBus.getDefault().post(DurationEvent(seconds))
    }
}
