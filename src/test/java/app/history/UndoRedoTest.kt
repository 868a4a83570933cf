/*
 * Exercises the image editor's undo/redo history through its controller, starting from a 2x2 PNG
 * written to the cache and passed in the "path" extra. Further bitmaps are passed to editor.t. The
 * assertions pin the history's rules: it holds at most ten entries and recycles the oldest ones
 * dropped, the index points at the current entry, and undo or redo is visible only when there is a
 * step in that direction. A push after an undo discards and recycles the entries past the index.
 */
package app.history

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import org.robolectric.RuntimeEnvironment
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UndoRedoTest {

    /**
     * A fresh bitmap on each call, so every history entry is a distinct object and recycling can
     * be checked per entry.
     */
    private fun bitmap() = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)

    @Test
    fun editorHistoryCapsAtTenAndUndoRedoMoveThroughIt() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png")
        // The PNG is written before the activity is built, because the "path" extra names this
        // file.
        file.outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val editor = Robolectric.buildActivity(
            EditImageActivity::class.java, Intent().putExtra("path", file.path)).setup().get()
        val controller = editor.undoRedo
        val history = controller.history
        // Only the opened image is in the history at the start, so there is nothing to undo.
        assertEquals(1, history.bitmaps.size)
        assertEquals(View.INVISIBLE, controller.undoButton.visibility)

        val first = history.bitmaps.first
        // One initial entry plus 11 pushed makes 12. With a cap of ten, the two oldest (first and
        // pushed[0]) are dropped and recycled, which leaves pushed[1]..pushed[10] at indexes 0..9.
        val pushed = List(11) { bitmap().also { editor.t(it, true) } }
        assertEquals(10, history.bitmaps.size)
        assertEquals(9, history.index)
        assertTrue(first.isRecycled && pushed[0].isRecycled)
        assertEquals(View.VISIBLE, controller.undoButton.visibility)
        assertEquals(View.INVISIBLE, controller.redoButton.visibility)

        controller.undoButton.performClick()
        assertEquals(8, history.index)
        // Index 8 holds pushed[9], because pushed[1] sits at index 0.
        assertSame(pushed[9], editor.mainBitmap)
        assertEquals(View.VISIBLE, controller.redoButton.visibility)

        // Redo moves back to index 9, the newest entry, so there is nothing further to redo.
        controller.redoButton.performClick()
        assertSame(pushed[10], editor.mainBitmap)
        assertEquals(View.INVISIBLE, controller.redoButton.visibility)

        // A push after an undo drops the redo branch.
        controller.undoButton.performClick()
        // The index is back at 8, so pushed[10] is the discarded entry while pushed[9] stays in
        // the history.
        editor.t(bitmap(), true)
        assertTrue(pushed[10].isRecycled)
        assertFalse(pushed[9].isRecycled)
        assertEquals(View.INVISIBLE, controller.redoButton.visibility)
    }
}
