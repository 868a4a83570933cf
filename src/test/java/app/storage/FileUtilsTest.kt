/*
 * Robolectric tests of FileUtils, most of which first write the internal-storage and SD-card roots
 * into the app preferences through storeRoots. Those roots turn raw paths into labelled display
 * paths and crumbs. They also decide whether storage access needs a granted document tree and map
 * SD-card paths into that tree. Other tests cover duration, size and file-name rules, file info
 * from plain files and from a document provider, and folder deletion.
 */
package app.storage

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.os.Looper
import android.provider.DocumentsContract.Document
import app.model.FileItem
import app.recorder.Documents
import app.util.getPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * commit writes synchronously, so both roots are in place before FileUtils reads them.
     */
    private fun storeRoots(internal: String, sdCard: String) {
        getPreferences(context).edit()
            .putString("INTERNAL_STORAGE_PATH", internal)
            .putString("SD_CARD_PATH", sdCard)
            .commit()
    }

    @Test
    fun displayPathNamesTheStorageRootAPathLiesOn() {
        storeRoots("/storage/emulated/0", "/storage/ABCD-1234")

        // The root prefix becomes its label and the trailing slash is dropped.
        assertEquals("Internal storage/Movies", FileUtils.getDisplayPath(context, "/storage/emulated/0/Movies/"))
        assertEquals("SD card/DCIM", FileUtils.getDisplayPath(context, "/storage/ABCD-1234/DCIM"))
        // A path under neither stored root is labelled Root and keeps its full path.
        assertEquals("Root/data/local", FileUtils.getDisplayPath(context, "/data/local"))
    }

    @Test
    fun folderCrumbsStartAtTheStorageRoot() {
        storeRoots("/storage/emulated/0", "/storage/ABCD-1234")

        assertEquals("/storage/emulated/0", FileUtils.getStorageRootFor(context, "/storage/emulated/0/Movies/Clips"))
        assertEquals("Internal storage/Movies/Clips", FileUtils.getDisplayPath(context, "/storage/emulated/0/Movies/Clips"))
        // Off both roots the crumbs start at the file system root.
        assertEquals("/", FileUtils.getStorageRootFor(context, "/data/local"))
    }

    @Test
    fun durationShowsHoursOnlyFromOneHourOn() {
        // 125 s is 2 min 5 s; 3599 s still fits in minutes; 3725 s is 1 h 2 min 5 s, so hours
        // appear.
        assertEquals("02:05", FileUtils.formatDuration(125))
        assertEquals("59:59", FileUtils.formatDuration(3599))
        assertEquals("01:02:05", FileUtils.formatDuration(3725))
    }

    @Test
    fun fileNamesWithPathOrReservedCharactersAreRefused() {
        // Spaces are allowed, while a slash, a colon or a question mark makes the name invalid.
        assertTrue(FileUtils.isValidFileName("clip 1.mp4"))
        assertFalse(FileUtils.isValidFileName("a/b.mp4"))
        assertFalse(FileUtils.isValidFileName("a:b.mp4"))
        assertFalse(FileUtils.isValidFileName("what?.jpg"))
    }

    @Test
    fun storageAccessOffTheSdCardIsGrantedAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        storeRoots("/storage/emulated/0", "/storage/ABCD-1234")
        var answer: Boolean? = null

        // A path on internal storage is answered true at once, and no tree-access callback is left
        // waiting.
        FileUtils.verifyStorageAccess(activity, "/storage/emulated/0/Movies/a.mp4") { answer = it }

        assertEquals(true, answer)
        assertEquals(null, FileUtils.treeAccessCallback)
    }

    @Test
    fun aFileIsDatedInSeconds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(context.cacheDir, "a.mp4").apply { writeText("a"); setLastModified(1_700_000_000_000L) }

        // setLastModified takes milliseconds, so 1 700 000 000 000 ms is expected back as 1 700
        // 000 000 s.
        assertEquals(1_700_000_000, FileUtils.getFileInfo(activity, file.path).modified)
    }

    @Test
    fun aDocumentFolderIsAFolderDatedInSeconds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The document provider answers queries from Documents.rows, keyed by document URI.
        Documents.register()
        val uri = "content://${Documents.AUTHORITY}/document/Clips"
        Documents.rows[uri] = mapOf(
            Document.COLUMN_DISPLAY_NAME to "Clips", Document.COLUMN_MIME_TYPE to Document.MIME_TYPE_DIR,
            Document.COLUMN_SIZE to 0L, Document.COLUMN_LAST_MODIFIED to 1_700_000_000_000L
        )

        val info = FileUtils.getFileInfo(activity, uri)

        assertTrue(info.isDirectory)
        assertEquals(1_700_000_000, info.modified)
    }

    @Test
    fun anSdCardPathIsADocumentOfTheGrantedTree() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        storeRoots("/storage/emulated/0", "/storage/ABCD-1234")
        // A granted tree on the SD card's volume root, stored under TREE_URI.
        val tree = "content://com.android.externalstorage.documents/tree/ABCD-1234%3A"
        getPreferences(context).edit().putString("TREE_URI", tree).commit()

        // The part below the root becomes the document id ABCD-1234:Movies/a.mp4, percent-encoded
        // into the tree URI.
        assertEquals("$tree/document/ABCD-1234%3AMovies%2Fa.mp4",
            FileUtils.toDocumentFile(activity, "/storage/ABCD-1234/Movies/a.mp4")!!.uri.toString())
    }

    @Test
    fun deletingAFolderWithItsFilesAnswersTrue() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        storeRoots("/storage/emulated/0", "/storage/ABCD-1234")
        val dir = File(context.cacheDir, "clips").apply { mkdirs(); File(this, "a.mp4").writeText("a") }
        var answer: Boolean? = null

        FileDeleteAction(activity, FileItem(dir.path, "clips", true, 1, 0L, 0), { it: Boolean -> answer = it }, true).invoke()
        // Idling the main looper lets anything the delete posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dir.exists())
        assertEquals(true, answer)
    }

    @Test
    fun sizesUseBinaryUnits() {
        assertEquals("0 B", FileUtils.formatFileSize(0))
        // 1536 bytes is 1.5 × 1024, shown in kB with one decimal.
        assertEquals("1.5 kB", FileUtils.formatFileSize(1536))
    }
}
