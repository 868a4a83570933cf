/*
 * Robolectric tests of VideoListFragment. Each test fills a video source, hosts the fragment and
 * waits for its list to fill. It then checks the rows, the placeholders and the service actions
 * that button clicks start. Before API 29 the source is the folder named by the VIDEO_PATH
 * preference and filled by saveFolder. From API 29 it is MediaStore rows added through MediaRows.
 * Recording state reaches the fragment only as RecordingStateEvent and PausedEvent posts on the
 * default EventBus, and ListsTestSupport.tearDown runs after every test.
 */
package app.recorder

import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import actionbar.VideoSelectionAdapter
import app.event.PausedEvent
import app.event.RecordingStateEvent
import app.model.VideoItem
import app.recorder.ListsTestSupport.app
import app.recorder.ListsTestSupport.beforeApi29
import app.recorder.ListsTestSupport.holder
import app.recorder.ListsTestSupport.host
import app.recorder.ListsTestSupport.list
import app.recorder.ListsTestSupport.saveFolder
import app.recorder.ListsTestSupport.waitFor
import com.qualedex.facecam.screen.recorder.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoListFragmentTest {
    @After
    fun tearDown() = ListsTestSupport.tearDown()

    /**
     * Looks up a view of the hosted fragment by id; requireView throws if the fragment has no view
     * yet.
     */
    private fun VideoListFragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * Pops the action of the next service start the application recorded, or null when none is
     * left, so each call checks a newer start.
     */
    private fun nextAction(): String? = shadowOf(app).nextStartedService?.action

    @Test
    fun videosOfTheFolderAreListedNewestFirstAndTheButtonsDriveTheRecorder() {
        beforeApi29()
        saveFolder("VIDEO_PATH", "old.mp4", "notes.txt", "new.mkv")
        val fragment = host(VideoListFragment())
        val list = list(fragment, R.id.rv_video_list)
        // Of the three files only the two videos are expected; the text file is left out.
        waitFor { list.adapter?.itemCount == 2 }

        assertEquals(listOf("new.mkv", "old.mp4"), (list.adapter as VideoSelectionAdapter).items.map { (it as VideoItem).name })
        assertEquals(View.GONE, fragment.view(R.id.tv_records_placeholder).visibility)
        // Hosting alone starts the service once with INFO_RECORD, before any button is pressed.
        assertEquals("INFO_RECORD", nextAction())

        // The clock moves on one second before each record press, here and again before the second
        // press below.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        fragment.view(R.id.bt_record).performClick()
        assertEquals("START_RECORD", nextAction())
        // A recording event with only its first flag set makes the pause and cancel buttons
        // visible.
        EventBus.getDefault().post(RecordingStateEvent(true, false, false))
        assertEquals(View.VISIBLE, fragment.view(R.id.bt_pause).visibility)
        assertEquals(View.VISIBLE, fragment.view(R.id.bt_cancel).visibility)

        fragment.view(R.id.bt_pause).performClick()
        assertEquals("PAUSE_RECORD", nextAction())
        // Once a paused event is posted, the same pause button sends RESUME_RECORD instead of
        // PAUSE_RECORD.
        EventBus.getDefault().post(PausedEvent(true))
        fragment.view(R.id.bt_pause).performClick()
        assertEquals("RESUME_RECORD", nextAction())

        fragment.view(R.id.bt_cancel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The confirmed cancel is checked only after the main looper has run what the dialog's
        // button posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CANCEL_RECORD", nextAction())

        // After recording ends the cancel button is INVISIBLE, not GONE, and record starts a new
        // recording.
        EventBus.getDefault().post(RecordingStateEvent(false, false, false))
        assertEquals(View.INVISIBLE, fragment.view(R.id.bt_cancel).visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        fragment.view(R.id.bt_record).performClick()
        assertEquals("START_RECORD", nextAction())
    }

    @Test
    fun theProcessingCardGoesWhenTheRecorderStops() {
        beforeApi29()
        saveFolder("VIDEO_PATH")
        val fragment = host(VideoListFragment())
        // The event with its second flag true shows the processing card; an event with all flags
        // false hides it again.
        EventBus.getDefault().post(RecordingStateEvent(true, true, false))
        assertEquals(View.VISIBLE, fragment.view(R.id.cv_processing_videos).visibility)
        EventBus.getDefault().post(RecordingStateEvent(false, false, false))
        assertEquals(View.INVISIBLE, fragment.view(R.id.cv_processing_videos).visibility)
    }

    @Test
    fun deletingRowsZeroAndTwoOfFourLeavesRowsOneAndThreeUnselected() {
        beforeApi29()
        saveFolder("VIDEO_PATH", "d.mp4", "c.mp4", "b.mp4", "a.mp4")
        val fragment = host(VideoListFragment())
        val list = list(fragment, R.id.rv_video_list)
        waitFor { list.adapter?.itemCount == 4 }
        val adapter = list.adapter as VideoSelectionAdapter
        // A long click starts selection with row 0, a plain click adds row 2, and the delete menu
        // action then asks for confirmation.
        holder(list, 0).itemView.performLongClick()
        holder(list, 2).itemView.performClick()
        adapter.onItemSelected(R.id.act_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { adapter.itemCount == 2 }

        val rows = (0..1).map { holder(list, it).itemView }
        // Rows one and three, b and d, stay; titles are shown without the file extension.
        assertEquals(listOf("b", "d"), rows.map { it.findViewById<TextView>(R.id.tv_video_title).text.toString() })
        // Neither kept row may still look selected or show its check box after the delete.
        assertTrue(rows.none { it.isSelected || it.findViewById<View>(R.id.cb_checked).visibility == View.VISIBLE })
    }

    @Test
    fun anEmptyFolderShowsTheEmptyText() {
        beforeApi29()
        saveFolder("VIDEO_PATH", "notes.txt")
        val fragment = host(VideoListFragment())
        // With no video in the folder the placeholder is waited for, as the list fills only after
        // the fragment is hosted.
        waitFor { fragment.view(R.id.tv_records_placeholder).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, fragment.view(R.id.tv_records_placeholder).visibility)
    }

    @Test
    fun fromApi29TheAppsMediaStoreRowsAreListedAndDeleted() {
        // Without beforeApi29 the fragment reads MediaStore on the mounted primary volume instead
        // of a folder.
        ListsTestSupport.mountPrimaryVolume()
        val videos = MediaStore.Video.Media.getContentUri("external_primary")
        // Builds one MediaStore row; each gets a 61 000 ms duration, which the list item holds as
        // 61 seconds.
        fun row(name: String, date: Int, owner: String) = ContentValues().apply {
            put("_display_name", name); put("date_added", date); put("duration", 61_000L)
            put("_size", 2048L); put("resolution", "720x1280"); put("owner_package_name", owner)
        }
        MediaRows.add(videos, 1, row("first.mp4", 100, app.packageName))
        // The row owned by another package is left out, even though its date_added of 300 is the
        // newest.
        MediaRows.add(videos, 2, row("other.mp4", 300, "com.other.app"))
        MediaRows.add(videos, 3, row("second.mp4", 200, app.packageName))
        val fragment = host(VideoListFragment())
        val list = list(fragment, R.id.rv_video_list)
        waitFor { list.adapter?.itemCount == 2 }
        val adapter = list.adapter as VideoSelectionAdapter
        // Order is by date_added descending: second.mp4 at 200 comes before first.mp4 at 100.
        assertEquals(listOf("second.mp4", "first.mp4"), adapter.items.map { (it as VideoItem).name })
        // A row's path is the collection URI with its _id appended, here 3.
        assertEquals("$videos/3", (adapter.items[0] as VideoItem).path)
        assertEquals(61L, (adapter.items[0] as VideoItem).duration)

        holder(list, 1).itemView.performLongClick()
        adapter.onItemSelected(R.id.act_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { adapter.itemCount == 1 }

        // The delete is recorded as the table path, the selection and its argument, so only _id 1
        // is removed.
        assertEquals(listOf("${videos.path} _id = ? 1"), MediaRows.deleted)
        assertEquals(listOf("second.mp4"), adapter.items.map { (it as VideoItem).name })
        assertTrue(MediaRows.tables[videos.path]!!.none { it.getAsInteger("_id") == 1 })
    }
}
