/*
 * Robolectric tests for PlayVideoActivity, each built from an intent that carries a path and a
 * media id. A content URI path plays at once with the loading card hidden, while a cache file path
 * shows progress until EventBus events report progress and then the saved item's URI. Menu actions
 * are checked through the activities they start and, for delete, through the resolver's recorded
 * delete statement. Each test destroys its controller at the end.
 */
package com.qualedex.facecam.screen.recorder

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import app.event.ProgressEvent
import events.SavedItemEvent
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class PlayVideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the controller, not the activity, so tests can call destroy(); the id extra defaults
     * to 5, the id that the delete test expects in its selection argument.
     */
    private fun play(path: String, id: Int = 5) = Robolectric.buildActivity(
        PlayVideoActivity::class.java,
        Intent(app, PlayVideoActivity::class.java).putExtra("path", path).putExtra("id", id)
    ).setup()

    /**
     * The binding field is cast to VideoView before its shadow is taken, so the shadow records the
     * URI and play state.
     */
    private fun video(activity: PlayVideoActivity) = shadowOf(activity.binding.videoView as VideoView)

    @Test
    fun playsThePathAndFinishesWithResultOkOnCompletion() {
        val controller = play("content://media/external/video/media/5")
        val activity = controller.get()
        assertEquals("content://media/external/video/media/5", video(activity).videoURIString)
        assertEquals(ShadowVideoView.START, video(activity).currentVideoState)
        assertEquals(View.INVISIBLE, (activity.binding.cvLoading as CardView).visibility)

        // Completion is triggered by calling the registered listener directly; null is passed
        // because the listener is not expected to use the player argument.
        video(activity).onCompletionListener.onCompletion(null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.destroy()
    }

    @Test
    fun menuSharesOpensWithAndDeletesAfterConfirm() {
        val controller = play("content://media/external/video/media/5")
        val activity = controller.get()

        assertTrue(shadowOf(activity).clickMenuItem(R.id.act_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, which carries the played URI as EXTRA_STREAM with
        // type video/mp4.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", share.type)
        assertEquals("content://media/external/video/media/5", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())

        assertTrue(shadowOf(activity).clickMenuItem(R.id.act_open_with))
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("video/mp4", view.type)
        // The flags must equal read-grant exactly, so no other flag may be set on the view intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags)

        assertTrue(shadowOf(activity).clickMenuItem(R.id.act_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val resolver = shadowOf(app.contentResolver)
        val end = System.currentTimeMillis() + 5000
        // The resolver delete happens off the main thread, so this polls every 20 ms for up to 5
        // seconds before expecting exactly one statement.
        while (resolver.deleteStatements.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        val delete = resolver.deleteStatements.single()
        // The delete goes to the video collection URI with an _id selection, not to the item URI
        // that was played.
        assertEquals("content://media/external/video/media", delete.uri.toString())
        assertEquals("_id = ?", delete.where)
        assertArrayEquals(arrayOf("5"), delete.selectionArgs)
        controller.destroy()
    }

    @Test
    fun processingShowsProgressThenPlaysTheSavedItem() {
        // A cache file path, unlike a content URI, is expected to show the loading card and leave
        // the video unset.
        val controller = play("/data/user/0/${app.packageName}/cache/recording.mp4")
        val activity = controller.get()
        assertEquals(View.VISIBLE, (activity.binding.cvLoading as CardView).visibility)
        assertEquals(null, video(activity).videoURIString)

        EventBus.getDefault().post(ProgressEvent(42))
        // A progress value of 42 is expected to appear as 42/100 in the loading text.
        assertEquals("Processing video… 42/100", (activity.binding.tvLoading as TextView).text.toString())

        EventBus.getDefault().post(SavedItemEvent("content://media/external/video/media/9"))
        // Idling is needed because the saved-item handling is expected to run on the main looper
        // before the card hides and playback starts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, (activity.binding.cvLoading as CardView).visibility)
        assertEquals("content://media/external/video/media/9", video(activity).videoURIString)
        assertEquals(ShadowVideoView.START, video(activity).currentVideoState)
        controller.destroy()
    }
}
