/*
 * Moves the floating bubble with the finger and hides the overlay when it is dropped on the close
 * target. The Ref cells carry the finger-to-window offset and the touch start point from one event
 * to the next. Down records them and sets tapPending, move repositions the window and shows the
 * close view, and up snaps the bubble to an edge. Returning false leaves the event to the view, so
 * the click listener still runs on a plain tap.
 */
package app.overlay

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.storage.FileUtils
import app.storage.PlatformHelper
import app.util.AppUtils
import com.qualedex.facecam.screen.recorder.FaceService
import kotlin.jvm.internal.Ref

class FloatingDragListener(
    private val service: FaceService,
    private val deltaX: Ref.FloatRef,
    private val floatParams: WindowManager.LayoutParams,
    private val deltaY: Ref.FloatRef,
    private val initX: Ref.FloatRef,
    private val initY: Ref.FloatRef,
    private val closeParams: WindowManager.LayoutParams
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                val floatingView = service.floatingView
                floatingView.translationX = 0f
                floatingView.alpha = 1f
                floatingView.scaleX = 1f
                floatingView.scaleY = 1f
                service.tapPending = true
                // Window position minus touch point keeps the grab point under the finger: window
                // x 100 touched at 130 gives -30, so a finger at 330 puts the window at 300.
                deltaX.element = floatParams.x - event.rawX
                deltaY.element = floatParams.y - event.rawY
                initX.element = event.rawX
                initY.element = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                service.hideCloseView()
                // No snap while the menu is open or after the overlay was hidden on the close
                // target.
                if (!service.childrenOpen && !service.childrenHidden) {
                    service.snapToEdge(event.rawX.toInt())
                    service.fadeFloatingView()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!service.childrenOpen) {
                    // Travel is the larger of the two axis distances, so a 6 by 12 pixel move
                    // counts as 12 and ends the tap.
                    val diff = Math.max(Math.abs(event.rawX - initX.element), Math.abs(event.rawY - initY.element))
                    if (diff > 10) {
                        service.tapPending = false
                    }
                    floatParams.x = (event.rawX + deltaX.element).toInt()
                    floatParams.y = (event.rawY + deltaY.element).toInt()
                    val floatingView = service.floatingView
                    val layoutParams = floatingView.layoutParams
                    service.updateOverlayLayout(floatingView, layoutParams)
                    // closeShown keeps the close view from being shown again on every move event.
                    if (!service.closeShown) {
                        service.closeShown = true
                        val closeView = service.closeView
                        FileUtils.showView(closeView)
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(FaceServiceTask(service, 3))
                    }
                    // Dropping the bubble onto the close target hides the overlay.
                    val closeLeft = closeParams.x - service.closeView.width / 3
                    // The target spans a third of the close view's width before its origin to half
                    // after, with width used vertically too; close x 500 and width 90 accept
                    // bubble x 470 to 545.
                    val closeRight = closeParams.x + service.closeView.width / 2
                    if (closeLeft <= floatParams.x && floatParams.x <= closeRight) {
                        val closeTop = closeParams.y - service.closeView.width / 3
                        val closeBottom = closeParams.y + service.closeView.width / 2
                        if (closeTop <= floatParams.y && floatParams.y <= closeBottom) {
                            service.childrenHidden = true
                            // The bubble snaps to the stored floating position, not where it was
                            // dropped.
                            service.snapToEdge((AppUtils.getFloatingX(service) * service.screenSize.x).toInt())
                            val childView = service.childView
                            FileUtils.hideView(childView)
                            val hiddenFloatingView = service.floatingView
                            FileUtils.hideView(hiddenFloatingView)
                            val closeView = service.closeView
                            FileUtils.hideView(closeView)
                            service.hideCloseView()
                            val vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            // VibrationEffect needs API 26, so older versions use a plain 250 ms
                            // vibration.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val effect = PlatformHelper.createVibration()
                                vibrator.vibrate(effect)
                            } else {
                                vibrator.vibrate(250)
                            }
                        }
                    }
                }
            }
        }
        return false
    }
}
