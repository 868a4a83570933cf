/*
 * Shared fixtures for the list fragment tests. host puts a fragment into a started BaseActivity
 * and keeps its controller. saveFolder and beforeApi29 prepare the file-listing path, while
 * mountPrimaryVolume and the two in-memory providers stand in for MediaStore and a documents
 * provider. waitFor and holder let tests wait for background loading and reach laid-out rows. The
 * controller and the providers' companion lists are static and outlive a test, so tearDown must
 * run after each test; Documents empties its own lists in register.
 */
package app.recorder

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.BaseActivity
import app.util.AppUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Hosts the list fragments in the app's base activity and feeds them files or MediaStore rows. */
object ListsTestSupport {
    /**
     * A getter, so each read returns the application of the test that is running rather than one
     * kept across tests.
     */
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * The last hosted activity, kept so tearDown can end it. A second host call replaces it
     * without ending the first.
     */
    private var controller: ActivityController<BaseActivity>? = null

    fun <T : Fragment> host(fragment: T): T {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        val activityController = Robolectric.buildActivity(BaseActivity::class.java).setup()
        controller = activityController
        activityController.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Ends the hosted screen (so its bus subscriptions go) and gives the platform back its level. */
    fun tearDown() {
        // Does nothing when no screen was hosted.
        controller?.pause()?.stop()?.destroy()
        controller = null
        MediaRows.tables.clear()
        MediaRows.deleted.clear()
        // Resets to 35, the runtime level these tests run on, rather than to a value saved before
        // beforeApi29.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }

    /** The storage code branches on the platform level: before API 29 it lists folders. */
    fun beforeApi29() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)

    fun waitFor(condition: () -> Boolean) {
        // Polls for at most five seconds. Each round idles the main looper so work posted back
        // from other threads runs, then sleeps 20 ms to give those threads time.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle after the loop. A timeout does not fail here; the caller's own assertion
        // reports it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A folder under the cache (shared through the app's FileProvider) chosen as the save folder. */
    fun saveFolder(key: String, vararg names: String): File {
        // Deletes and recreates the folder, so files from earlier tests never appear.
        val dir = File(app.cacheDir, key).apply { deleteRecursively(); mkdirs() }
        // Each file holds its own name and gets a modification time of (i+1)·1,000,000 ms. For a,
        // b, c that gives 1e6, 2e6 and 3e6, so later names are newer.
        names.forEachIndexed { i, name ->
            File(dir, name).apply { writeText(name); setLastModified((i + 1) * 1_000_000L) }
        }
        // commit writes synchronously, so the path is stored before the caller hosts a fragment.
        AppUtils.getPreferences(app).edit().putString(key, dir.path).commit()
        return dir
    }

    /**
     * Needs the fragment's view, so call it only after host.
     */
    fun list(fragment: Fragment, id: Int): RecyclerView = fragment.requireView().findViewById(id)

    fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // RecyclerView only has holders for laid-out rows, so the list is measured and laid out at
        // 1080x1920 before the lookup. A position with no holder makes the !! throw.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** The primary shared volume, mounted, as MediaStore names it from API 29 on. */
    fun mountPrimaryVolume() {
        val volume = StorageVolume(
            "emulated", File("/storage/emulated/0"), File("/data/media/0"), "Internal storage",
            true, false, true, false, false, 0L, Process.myUserHandle(), null, null, "mounted"
        )
        // Adds the volume to the shadow StorageManager, then installs MediaRows under the "media"
        // authority.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
        Robolectric.setupContentProvider(MediaRows::class.java, "media")
    }
}

/** The MediaStore rows of one test: a table per collection path, rows filtered by their owner. */
class MediaRows : ContentProvider() {
    /**
     * Static, so tests can seed rows before the provider instance exists and read deletions
     * afterwards; tearDown clears both.
     */
    companion object {
        /**
         * Keyed by URI path alone; query, delete and update all look tables up by the same key.
         */
        val tables = HashMap<String, MutableList<ContentValues>>()
        /**
         * One entry per delete call, made of the path, the selection and the joined arguments.
         */
        val deleted = ArrayList<String>()

        fun add(collection: Uri, id: Int, values: ContentValues) {
            // The id is put into the caller's own ContentValues, and that same object is what the
            // table stores.
            values.put("_id", id)
            tables.getOrPut(collection.path!!) { ArrayList() }.add(values)
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Each matching row is emitted with the projection's columns in order, and a column the
        // row lacks comes out as null.
        val cursor = MatrixCursor(projection)
        // Any non-null selection is treated as the owner filter and compared only against args[0].
        // A null selection returns the whole table.
        tables[uri.path]?.filter { selection == null || it.getAsString("owner_package_name") == args!![0] }
            ?.forEach { row -> cursor.addRow(projection!!.map { row.get(it) }) }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        // Recorded before the lookup, so even a delete on a path with no table is logged.
        deleted.add("${uri.path} $selection ${args?.joinToString()}")
        val rows = tables[uri.path] ?: return 0
        val before = rows.size
        // Only the exact selection "_id = ?" removes rows. Any other selection leaves the table
        // alone, so before - rows.size is 0.
        if (selection == "_id = ?") rows.removeAll { it.getAsInteger("_id") == args!![0].toInt() }
        return before - rows.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        // The URI must end in a numeric id; for example, a URI ending in /7 updates the row with
        // _id 7 in the table found at the path without that segment.
        val id = uri.lastPathSegment!!.toInt()
        val row = tables[uri.path!!.substringBeforeLast('/')]?.firstOrNull { it.getAsInteger("_id") == id } ?: return 0
        // Merges the new values into the stored row. When no row has that id, the method returns 0
        // instead.
        row.putAll(values)
        return 1
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
}

/** A documents provider: its rows by document URI, and the display names it was asked to rename to. */
class Documents : ContentProvider() {
    /**
     * Static, so tests read the recorded renames after the provider has been called; register
     * resets both lists.
     */
    companion object {
        const val AUTHORITY = "documents.test"
        /**
         * Keyed by the full document URI string.
         */
        val rows = HashMap<String, Map<String, Any?>>()
        val renamedTo = ArrayList<String>()

        /** Installs it where DocumentsContract looks for documents providers. */
        fun register() {
            rows.clear()
            renamedTo.clear()
            val app = RuntimeEnvironment.getApplication()
            // Declared under the app's own package with this class as its component, and that
            // component name is what the intent filter below is attached to.
            val info = ProviderInfo().apply {
                authority = AUTHORITY; packageName = app.packageName; name = Documents::class.java.name; exported = true
            }
            shadowOf(app.packageManager).addOrUpdateProvider(info)
            shadowOf(app.packageManager).addIntentFilterForProvider(
                ComponentName(app.packageName, info.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE)
            )
            // Creates the provider instance that serves AUTHORITY once the package manager
            // resolves it.
            Robolectric.setupContentProvider(Documents::class.java, AUTHORITY)
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows[uri.toString()]?.let { row -> addRow(projection!!.map { row[it] }) } }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // Every call method is handled alike: only the display name in extras is recorded, and an
        // empty Bundle is returned.
        renamedTo.add(extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!)
        return Bundle()
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
