package app.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import com.qualedex.facecam.screen.recorder.FaceService

/**
 * End listener of the radial menu's child animations. The closing animations (kind 0 on the right
 * half, 1 on the left) hide the menu when they end; the opening one (no kind) replaces the closing
 * listener on the shared animator and does nothing at its end.
 */
class ChildAnimationEndListener(val service: FaceService, val kind: Int) : AnimatorListenerAdapter() {

    constructor(service: FaceService) : this(service, -1)

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0 || kind == 1) {
            Handler(Looper.getMainLooper()).post(FaceServiceTask(service, 10 + kind))
        }
    }
}
