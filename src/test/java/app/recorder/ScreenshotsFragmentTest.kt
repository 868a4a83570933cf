/*
 * Tests the screenshots grid at API 28 over a save folder stored under IMAGE_PATH. The first test
 * shows that only a.jpg and c.png are listed, newest first, in a two-column grid. It then shows
 * that ImageDeletedEvent makes the grid reload from disk with either flag value, down to the
 * placeholder once no image remains. The second test runs ImageDeleteTask on a worker thread and
 * shows its change reaching the adapter only after the main thread is idled.
 */
package app.recorder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import actionbar.ImageDeleteTask
import actionbar.ImageSelectionAdapter
import app.events.ImageDeletedEvent
import app.model.ImageItem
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenshotsFragmentTest {
    @After
    fun tearDown() = ListsTestSupport.tearDown()

    @Test
    fun screenshotsAreShownInAGridAndReloadedWhenOneIsDeleted() {
        beforeApi29()
        // b.gif is written but never listed, so GIF files are left out of the grid.
        val dir = saveFolder("IMAGE_PATH", "a.jpg", "b.gif", "c.png")
        val fragment = host(ScreenshotsFragment())
        val list = list(fragment, R.id.rv_image_list)
        // Two rows, not three, because the GIF is skipped.
        waitFor { list.adapter?.itemCount == 2 }

        assertEquals(listOf("c.png", "a.jpg"), (list.adapter as ImageSelectionAdapter).items.map { (it as ImageItem).name })
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)

        // The file is removed directly, so only the posted event can make the grid drop the row.
        File(dir, "c.png").delete()
        EventBus.getDefault().post(ImageDeletedEvent(true))
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("a.jpg"), (list.adapter as ImageSelectionAdapter).items.map { (it as ImageItem).name })

        File(dir, "a.jpg").delete()
        EventBus.getDefault().post(ImageDeletedEvent(false))
        // With no images left, the placeholder view is shown in place of rows.
        val placeholder = fragment.requireView().findViewById<View>(R.id.tv_screenshots_placeholder)
        waitFor { placeholder.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, placeholder.visibility)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aDeleteRunOffTheMainThreadChangesTheGridOnTheMainThread() {
        beforeApi29()
        saveFolder("IMAGE_PATH", "a.jpg", "c.png")
        val list = list(host(ScreenshotsFragment()), R.id.rv_image_list)
        waitFor { list.adapter?.itemCount == 2 }
        val adapter = list.adapter as ImageSelectionAdapter
        // The long press opens a selection so the delete task has a row to act on.
        holder(list, 0).itemView.performLongClick()
        Thread { ImageDeleteTask(adapter, 0).invoke() }.apply { start(); join() }
        // Right after the worker finishes, both items remain; the removal is applied only on the
        // main thread.
        assertEquals(2, adapter.items.size)
        waitFor { adapter.itemCount == 1 }
        assertEquals(listOf("a.jpg"), adapter.items.map { (it as ImageItem).name })
    }
}
