/*
 * Exercises the videos list's action mode on three files with rising modification times, which the
 * list shows newest first as c, b, a. Every test starts from a hosted VideoListFragment at API 28
 * with all three rows loaded. Long presses select rows, and adapter.onItemSelected stands in for
 * menu taps. Results are read from the adapter, the folder on disk, dialogs, toasts and the
 * intents the application was asked to start.
 */
package app.recorder

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import actionbar.VideoDeleteTask
import actionbar.VideoSelectionAdapter
import app.filepicker.RenameTask
import app.model.VideoItem
import app.recorder.ListsTestSupport.app
import app.recorder.ListsTestSupport.beforeApi29
import app.recorder.ListsTestSupport.holder
import app.recorder.ListsTestSupport.host
import app.recorder.ListsTestSupport.list
import app.recorder.ListsTestSupport.saveFolder
import app.recorder.ListsTestSupport.waitFor
import com.qualedex.facecam.screen.recorder.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import rename.RenameParams
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The action mode of the videos list: selection, delete, share, open with and rename. */
@RunWith(RobolectricTestRunner::class)
class ListActionsTest {
    /**
     * The save folder; each file's content is its own name, which the rename tests rely on.
     */
    private lateinit var dir: File
    private lateinit var fragment: VideoListFragment
    private lateinit var adapter: VideoSelectionAdapter

    @Before
    fun showThreeVideos() {
        // Set before hosting, so the folder-listing branch is taken while the fragment loads.
        beforeApi29()
        dir = saveFolder("VIDEO_PATH", "a.mp4", "b.mp4", "c.mp4")
        fragment = host(VideoListFragment())
        val list = list(fragment, R.id.rv_video_list)
        // The rows arrive after hosting returns, so the test polls until all three are in.
        waitFor { list.adapter?.itemCount == 3 }
        adapter = list.adapter as VideoSelectionAdapter
    }

    @After
    fun tearDown() = ListsTestSupport.tearDown()

    /**
     * holder lays the list out first, so the row at the position exists before it is long-clicked.
     */
    private fun longPress(position: Int) = holder(list(fragment, R.id.rv_video_list), position).itemView.performLongClick()

    /**
     * Looks up the adapter through the list on every call rather than using the saved field.
     */
    private fun names() = (list(fragment, R.id.rv_video_list).adapter as VideoSelectionAdapter).items.map { (it as VideoItem).name }

    /**
     * Valid only while an action mode is open; with no mode, the !! throws.
     */
    private fun visible(id: Int) = adapter.actionMode!!.menu.findItem(id).isVisible

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun longPressesSelectARangeAndSelectAllToggles() {
        // The first long press opens the action mode with one of three rows selected, and the
        // single-item actions rename and open-with are offered.
        longPress(0)
        assertEquals("1 / 3", adapter.counterView!!.text.toString())
        assertTrue(visible(R.id.act_rename) && visible(R.id.act_open_with))

        // A long press at 2 while 0 is selected selects the whole range 0..2, not just row 2. With
        // three rows selected, the single-item actions are hidden.
        longPress(2)
        assertEquals(setOf(0, 1, 2).map { (adapter.items[it] as VideoItem).id }.toSet(), adapter.selectedKeys)
        assertEquals("3 / 3", adapter.counterView!!.text.toString())
        assertFalse(visible(R.id.act_rename) || visible(R.id.act_open_with))

        // When every row is already selected, select-all clears the selection and closes the
        // action mode.
        adapter.onItemSelected(R.id.act_select_all)
        assertTrue(adapter.selectedKeys.isEmpty())
        assertNull(adapter.actionMode)

        // From one selected row, select-all selects all three.
        longPress(1)
        adapter.onItemSelected(R.id.act_select_all)
        assertEquals("3 / 3", adapter.counterView!!.text.toString())
    }

    @Test
    fun deletingOneAndThenSeveralRemovesTheFilesAndTheRows() {
        longPress(0)
        // With only c.mp4 selected, the confirmation quotes its name. With several rows selected
        // it gives a count instead, as the second delete shows.
        adapter.onItemSelected(R.id.act_delete)
        val message = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("\"c.mp4\""))
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Row and file go only after the positive button is pressed, and the wait covers the
        // removal completing.
        waitFor { adapter.itemCount == 2 }
        assertFalse(File(dir, "c.mp4").exists())

        // The remaining rows are b and a, and these two presses select both as a range.
        longPress(0)
        longPress(1)
        adapter.onItemSelected(R.id.act_delete)
        assertTrue(latestDialog().findViewById<TextView>(android.R.id.message)!!.text.contains("2 items"))
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { adapter.itemCount == 0 }
        // Only the files are removed; the folder stays, now empty.
        assertEquals(emptyList<String>(), dir.list()!!.toList())
    }

    @Test
    fun aDeleteRunOffTheMainThreadChangesTheRowsOnTheMainThread() {
        longPress(0)
        // The task runs to completion on a worker thread. Straight afterwards the items are
        // unchanged, because the removal reaches the rows only when the main thread is idled.
        Thread { VideoDeleteTask(adapter, 0).invoke() }.apply { start(); join() }
        assertEquals(3, adapter.items.size)
        waitFor { adapter.itemCount == 2 }
        // c.mp4, the row at position 0, is the one removed; the others keep their order.
        assertEquals(listOf("b.mp4", "a.mp4"), names())
    }

    @Test
    fun sharingSendsEveryStreamAndOpenWithGrantsReading() {
        longPress(0)
        longPress(1)
        // The selected rows c and b go out as one ACTION_SEND_MULTIPLE wrapped in a chooser. Their
        // URIs keep list order and use the "<package>.provider" authority.
        adapter.onItemSelected(R.id.act_share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("video/mp4", share.type)
        val streams = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("c.mp4", "b.mp4"), streams.map { it.lastPathSegment })
        assertEquals("${app.packageName}.provider", streams[0].authority)

        // From two rows selected, the first select-all selects all three and the second clears the
        // selection and closes the mode. The next long press therefore starts a fresh single
        // selection of a.mp4.
        adapter.onItemSelected(R.id.act_select_all)
        adapter.onItemSelected(R.id.act_select_all)
        longPress(2)
        // A single row is opened with ACTION_VIEW, its video type, and a read grant for its URI.
        adapter.onItemSelected(R.id.act_open_with)
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("video/mp4", view.type)
        assertEquals("a.mp4", view.data!!.lastPathSegment)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun renameRefusesEmptyAndInvalidNamesAndRenamesTheFile() {
        longPress(2)
        adapter.onItemSelected(R.id.act_rename)
        val dialog = latestDialog()
        val input = dialog.findViewById<EditText>(R.id.et_rename_title)!!
        // The field is prefilled with the file name without its extension.
        assertEquals("a", input.text.toString())

        // Whitespace-only input counts as empty.
        input.setText("  ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
        // A slash is refused as invalid, and the dialog stays open for another try.
        input.setText("a/b")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // The extension is added back, so "holiday" becomes holiday.mp4 on disk. The renamed row
        // keeps its place at the end of the list.
        input.setText("holiday")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing && names().contains("holiday.mp4") }
        assertTrue(File(dir, "holiday.mp4").exists())
        assertFalse(File(dir, "a.mp4").exists())
        assertEquals(listOf("c.mp4", "b.mp4", "holiday.mp4"), names())
    }

    @Test
    fun renamingToAnotherVideosNameLeavesThatVideoAsItWas() {
        longPress(2)
        adapter.onItemSelected(R.id.act_rename)
        val dialog = latestDialog()
        // a.mp4 is given the name of an existing file, b.mp4.
        dialog.findViewById<EditText>(R.id.et_rename_title)!!.setText("b")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing }
        // b.mp4 still holds its own content (its name), and a.mp4 is still on disk, so the rename
        // overwrote nothing.
        assertEquals("b.mp4", File(dir, "b.mp4").readText())
        assertTrue(File(dir, "a.mp4").exists())
    }

    @Test
    fun aDocumentIsRenamedWithItsOwnExtension() {
        // Registering here also empties the provider's recorded renames from any earlier test.
        Documents.register()
        val params = RenameParams().apply {
            activity = fragment.requireActivity()
            // %2F encodes the slash inside the document id, so the id is Movies/a.mp4.
            path = "content://${Documents.AUTHORITY}/document/Movies%2Fa.mp4"
            extension = "mp4"
        }
        // Run directly on the test thread. The provider records the display name it is asked for,
        // which here must combine the new title with params.extension.
        RenameTask(params, "holiday", 0, AlertDialog.Builder(fragment.requireActivity()).create()).run()
        assertEquals(listOf("holiday.mp4"), Documents.renamedTo)
    }
}
