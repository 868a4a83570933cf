/*
 * Checks that BackKeyMediaController consumes both halves of a back-key press but finishes its
 * activity only on ACTION_UP. ACTION_DOWN alone leaves the activity running.
 */
package app.overlay

import android.app.Activity
import android.view.KeyEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackKeyMediaControllerTest {
    @Test
    fun backKeyClosesThePlayerOnRelease() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The controller is given the activity whose finishing the test observes.
        val controller = BackKeyMediaController(activity)

        assertTrue(controller.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(activity.isFinishing)
        assertTrue(controller.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertTrue(activity.isFinishing)
    }
}
