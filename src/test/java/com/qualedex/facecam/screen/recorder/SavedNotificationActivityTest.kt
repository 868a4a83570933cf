/*
 * Drives SavedNotificationActivity under Robolectric for a saved video and a saved screenshot,
 * each launched through show with a content URI and the is_video flag. Each test clicks the bound
 * views and reads what the shadows recorded: started intents, dialogs and content-resolver
 * deletes. The delete check also expects an ImageDeletedEvent on the default EventBus, so the
 * collector must be registered before the click and unregistered at the end.
 */
package com.qualedex.facecam.screen.recorder

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.events.ImageDeletedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SavedNotificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects every ImageDeletedEvent posted while registered; the list can be written from a
     * posting thread while the test thread reads it.
     */
    class DeletedEvents {
        val events = CopyOnWriteArrayList<ImageDeletedEvent>()
        @Subscribe fun on(event: ImageDeletedEvent) { events.add(event) }
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are bound when this
     * returns.
     */
    private fun show(path: String, isVideo: Boolean) = Robolectric.buildActivity(
        SavedNotificationActivity::class.java,
        Intent(app, SavedNotificationActivity::class.java).putExtra("path", path).putExtra("is_video", isVideo)
    ).setup()

    @Test
    fun videoIsShownPlaysInMainActivitySharesAndFinishesOnStop() {
        val controller = show("content://media/external/video/media/7", true)
        val activity = controller.get()
        assertEquals(View.VISIBLE, (activity.binding.o as ImageView).visibility)
        assertEquals(app.getString(R.string.video_saved), (activity.binding.s as TextView).text.toString())

        (activity.binding.q as ImageView).performClick()
        val open = shadowOf(activity).nextStartedActivity
        // The activity is launched with is_video but must pass the flag on as isvideo; the false
        // default makes a missing extra fail the check.
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("content://media/external/video/media/7", open.getStringExtra("path"))
        assertTrue(open.getBooleanExtra("isvideo", false))

        (activity.binding.p as ImageView).performClick()
        // The started intent is a chooser, and the share intent sits inside it under EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", share.type)

        // Stopping alone, with no click or back press, is expected to finish the activity.
        controller.pause().stop()
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun screenshotIsShownAndDeletedAfterConfirm() {
        val deleted = DeletedEvents()
        EventBus.getDefault().register(deleted)
        val controller = show("content://media/external/images/media/8", false)
        val activity = controller.get()
        assertEquals(View.GONE, (activity.binding.o as ImageView).visibility)
        assertEquals(app.getString(R.string.screenshot_saved), (activity.binding.s as TextView).text.toString())

        (activity.binding.n as ImageView).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.confirm_to_delete, ""), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The event may arrive after the looper idles, so this polls every 20 ms for up to 5
        // seconds; on timeout the loop just ends and the size check below fails.
        val end = System.currentTimeMillis() + 5000
        while (deleted.events.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // single() fails unless exactly one delete was recorded.
        val delete = shadowOf(app.contentResolver).deleteStatements.single()
        assertEquals("content://media/external/images/media/8", delete.uri.toString())
        // The selection argument is the URI's last segment: ...images/media/8 gives "8".
        assertArrayEquals(arrayOf("8"), delete.selectionArgs)
        assertTrue(activity.isFinishing)
        assertEquals(1, deleted.events.size)
        // The default bus outlives this test, so the collector is removed to keep it out of later
        // tests.
        EventBus.getDefault().unregister(deleted)
        controller.destroy()
    }
}
