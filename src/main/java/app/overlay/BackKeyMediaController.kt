/*
 * Sends Back presses seen by this media controller to the hosting activity's onBackPressed and
 * leaves all other keys to the standard controller.
 */
package app.overlay

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.widget.MediaController

class BackKeyMediaController(context: Context) : MediaController(context) {

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Down is consumed silently so Back acts once, on release; the cast there needs an
            // Activity context.
            if (event.action == KeyEvent.ACTION_DOWN) {
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                (context as Activity).onBackPressed()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
