package app.overlay

import android.os.CountDownTimer
import events.StartRecordEvent
import com.qualedex.facecam.screen.recorder.FaceService
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The countdown before a recording: shows the seconds left in the service's countdown text, once a
 * second, then posts StartRecordEvent, on which FaceService begins recording.
 */
class CountdownTimer(val service: FaceService, val remaining: Ref.IntRef, totalMillis: Long) :
    CountDownTimer(totalMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        service.countdownText.text = remaining.element.toString()
        remaining.element--
    }

    override fun onFinish() {
        EventBus.getDefault().post(StartRecordEvent())
    }
}
