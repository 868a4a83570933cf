/*
 * Handles taps on the floating bubble and its child buttons, with the command given at
 * construction choosing the action. Command 0 opens the child menu beside the bubble, but only if
 * tapPending is still set by the drag listener. Command 1 starts recording or stops a running one,
 * and command 2 pauses, resumes, or opens MainActivity when idle. Any other value starts a
 * permission check, and all shared state lives on FaceService.
 */
package app.overlay

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.storage.FileUtils
import com.qualedex.facecam.screen.recorder.FaceService
import com.qualedex.facecam.screen.recorder.MainActivity
import com.qualedex.facecam.screen.recorder.R

class FloatingClickListener(
    private val service: FaceService,
    private val command: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (command) {
            COMMAND_CHILD -> {
                // A tap while the menu is open calls collapseChildren and fades the bubble instead
                // of reopening.
                if (service.childrenOpen) {
                    service.collapseChildren()
                    service.fadeFloatingView()
                    return
                }
                // tapPending is set on touch down and cleared once a drag travels more than 10
                // pixels, so releasing after a drag never opens the menu.
                if (service.tapPending) {
                    service.childrenOpen = true
                    val floatingView = service.floatingView
                    val animator = floatingView.animate()
                    // Cancels any running fade so the bubble stays fully visible while the menu is
                    // open.
                    animator?.cancel()
                    val floatingLayoutView = service.floatingView
                    val floatParams = floatingLayoutView.layoutParams as WindowManager.LayoutParams
                    val childLayoutView = service.childView
                    val childParams = childLayoutView.layoutParams as WindowManager.LayoutParams
                    // The menu opens toward the screen centre: on a 1080-pixel-wide screen a
                    // bubble at x = 700 is past 540, so children anchor right, lay out right to
                    // left and start pushed outward.
                    if (floatParams.x > service.screenSize.x / 2) {
                        childParams.gravity = Gravity.END or Gravity.TOP
                        service.childView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        service.childImage1.translationX = service.resources.getDimension(R.dimen.dp72)
                        service.childImage2.translationX = service.resources.getDimension(R.dimen.dp52)
                        service.childImage2.translationY = service.resources.getDimension(R.dimen.dp64)
                        service.childImage3.translationX = service.resources.getDimension(R.dimen.dp52)
                        service.childImage3.translationY = -service.resources.getDimension(R.dimen.dp64)
                    } else {
                        childParams.gravity = Gravity.START or Gravity.TOP
                        service.childView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                        service.childImage1.translationX = -service.resources.getDimension(R.dimen.dp72)
                        service.childImage2.translationX = -service.resources.getDimension(R.dimen.dp52)
                        service.childImage2.translationY = service.resources.getDimension(R.dimen.dp64)
                        service.childImage3.translationX = -service.resources.getDimension(R.dimen.dp52)
                        service.childImage3.translationY = -service.resources.getDimension(R.dimen.dp64)
                    }
                    val shownChildView = service.childView
                    FileUtils.showView(shownChildView)
                    // Centres the menu vertically on the bubble, e.g. bubble y 400 and height 120
                    // with menu height 300 gives y = 400 + 60 - 150 = 310.
                    childParams.y = floatParams.y + service.floatingView.height / 2 - service.childView.height / 2
                    val updatedChildView = service.childView
                    service.updateOverlayLayout(updatedChildView, childParams)
                    // Each child slides from its offset back to its layout position in 150 ms, and
                    // only the first animation carries the end listener.
                    service.childImage1.animate().translationX(0f).setDuration(150).setListener(ChildAnimationEndListener(service))
                    service.childImage2.animate().translationX(0f).setDuration(150)
                    service.childImage2.animate().translationY(0f).setDuration(150)
                    service.childImage3.animate().translationX(0f).setDuration(150)
                    service.childImage3.animate().translationY(0f).setDuration(150)
                    service.floatingImage.setImageResource(R.drawable.ic_exit_white)
                    // Clearing tapPending means one touch opens the menu only once, while the exit
                    // icon marks the open state.
                    service.tapPending = false
                }
            }
            COMMAND_RECORD -> {
                val childView = service.childView
                childView.visibility = View.INVISIBLE
                service.collapseChildren()
                // A stop is issued only when recording has started and no stop is under way;
                // otherwise the tap starts recording.
                if (service.recordingStarted && !service.stopping) {
                    service.fadeFloatingView()
                    service.closeCamera()
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(FaceServiceTask(service, 1))
                    service.stopRecording(ServiceActionTask(service, 3))
                } else {
                    service.startRecording()
                }
            }
            COMMAND_PAUSE -> {
                service.collapseChildren()
                service.fadeFloatingView()
                // Pause and resume are ignored during a stop; with nothing recording, MainActivity
                // is opened instead, which needs FLAG_ACTIVITY_NEW_TASK when started from a
                // service.
                if (service.recordingStarted) {
                    if (!service.stopping) {
                        if (!service.recordingPaused) {
                            service.pauseRecording()
                        } else {
                            service.resumeRecording()
                        }
                    }
                } else {
                    service.startActivity(Intent(service, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            else -> {
                service.collapseChildren()
                service.fadeFloatingView()
                service.startPermissionCheck(1, ServiceActionTask(service, 2))
            }
        }
    }

    /**
     * Any command value other than these three falls to the permission branch.
     */
    private companion object {
        const val COMMAND_CHILD = 0
        const val COMMAND_RECORD = 1
        const val COMMAND_PAUSE = 2
    }
}
