/*
 * Tests ViewImageActivity under Robolectric, both on a small PNG written to the cache directory
 * and on a content URI after a FakeMediaProvider is registered. Image loading and file deletion
 * finish after the calls that start them, so waitFor idles the main looper in a polling loop until
 * the expected state appears. Each test clicks the binding's buttons and then reads what the
 * shadow activity recorded: started intents, the result code and whether it is finishing.
 */
package com.qualedex.facecam.screen.recorder

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewImageActivityTest {

    /**
     * Writes a blank 4 by 4 PNG to one fixed cache file, overwriting it on each call, and returns
     * that file.
     */
    private fun screenshot(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "Screenshot_1.png")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun open(path: String) = Robolectric.buildActivity(
        ViewImageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ViewImageActivity::class.java).putExtra("path", path)
    ).setup().get()

    /**
     * Polls every 20 ms for up to 5 seconds, idling the main looper each round so posted work
     * runs; it returns quietly on timeout, so callers assert the condition again afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun viewerShowsImageSharesItAndFinishesOnEditorResult() {
        val file = screenshot()
        val activity = open(file.path)
        waitFor { activity.binding.imageView.drawable != null }
        assertNotNull(activity.binding.imageView.drawable)

        // A tap hides the bars, another brings them back.
        activity.binding.imageView.performClick()
        // Hidden bars become INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.binding.llAction.visibility)
        activity.binding.imageView.performClick()
        assertEquals(View.VISIBLE, activity.binding.llAction.visibility)

        activity.binding.btShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The stream URI must point back at the same file path.
        assertEquals(file.path, share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path)

        activity.binding.btEdit.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, edit.component!!.className)
        assertEquals(file.path, edit.getStringExtra("path"))
        // Delivers the editor's RESULT_OK reply; the viewer must then finish and pass RESULT_OK
        // back to its caller.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("path", file.path))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScreenshotOfTheAppsOwnInMediaStoreIsDrawnWithItsPixels() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        // The test writes red pixels to cache file media_1 and expects them to be drawn when the
        // viewer opens image id 1.
        File(RuntimeEnvironment.getApplication().cacheDir, "media_1").outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = open("content://media/external_primary/images/media/1")
        waitFor { activity.binding.imageView.drawable != null }
        val drawn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // A drawable starts with empty bounds and would draw nothing; pixel (2, 2) lies inside the
        // 4 by 4 area.
        activity.binding.imageView.drawable.apply { setBounds(0, 0, 4, 4) }.draw(Canvas(drawn))
        assertEquals(Color.RED, drawn.getPixel(2, 2))
    }

    @Test
    fun deleteAsksFirstThenRemovesTheFileAndFinishes() {
        val file = screenshot()
        val activity = open(file.path)
        activity.binding.btDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Before confirming, the dialog alone must leave the file in place and the activity
        // running.
        assertTrue(file.exists())
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The file can still exist when the activity finishes, so its removal is awaited.
        waitFor { !file.exists() }
        assertFalse(file.exists())
    }
}
