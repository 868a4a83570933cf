package app.storage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import app.model.FileItem
import app.task.TreePermissionTask
import app.util.AppUtils
import com.qualedex.facecam.screen.recorder.R
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.pow

/**
 * Each check reads Build.VERSION.SDK_INT at call time and is true on the named level and every
 * later one.
 */
fun isApi23OrLater() = Build.VERSION.SDK_INT >= 23

fun isApi24OrLater() = Build.VERSION.SDK_INT >= 24

fun isApi26OrLater() = Build.VERSION.SDK_INT >= 26

fun isApi28OrLater() = Build.VERSION.SDK_INT >= 28

fun isApi29OrLater() = Build.VERSION.SDK_INT >= 29

fun isApi30OrLater() = Build.VERSION.SDK_INT >= 30

fun isApi31OrLater() = Build.VERSION.SDK_INT >= 31

fun isApi33OrLater() = Build.VERSION.SDK_INT >= 33

fun log(string: String) {
    Log.i("tagss", string)
}

/**
 * The message goes on its own line below the localized error_occurred text, and the toast uses
 * Toast.LENGTH_LONG.
 */
fun Context.showErrorToast(msg: String) {
    showToast(Toast.LENGTH_LONG, getString(R.string.error_occurred) + "\n" + msg)
}

/**
 * Centres the message only when the toast still has its default view, which is never the case from
 * API 30, so the centring step is skipped there. A toast must be shown from a thread with a
 * Looper, so calls from other threads are posted to the main looper. Any exception while building
 * or showing the toast is swallowed, so the caller never fails here.
 */
fun Context.showToast(duration: Int, message: String) {
    try {
        val toast = Toast.makeText(this, message, duration)
        if (!isApi30OrLater() && toast.view != null) {
            val textView = toast.view?.findViewById<View>(android.R.id.message) as TextView
            textView.gravity = Gravity.CENTER
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.show()
        } else {
            Handler(Looper.getMainLooper()).post { toast.show() }
        }
    } catch (ignored: Exception) {
    }
}

fun Context.showToastResId(resId: Int, duration: Int) {
    val string = getString(resId)
    showToast(duration, string)
}

/**
 * The cast only succeeds if the FileDeleteAction instance is a () -> Unit at runtime; it then runs
 * through ensureBackgroundThread.
 */
fun Activity.deleteFileInBackground(fileInfo: FileItem) {
    ensureBackgroundThread(FileDeleteAction(this, fileInfo, null, false) as () -> Unit)
}

/**
 * On the main thread this starts a fresh Thread on each call and returns at once. On any other
 * thread the callback runs inline, so it has finished before this function returns.
 */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { callback() }.start()
    } else {
        callback()
    }
}

/**
 * A path that does not exist also gives false.
 */
fun isDirectoryPath(path: String): Boolean {
    return File(path).isDirectory
}

/**
 * Gives fifteen characters, eight date digits, an underscore and six time digits, so names sort by
 * time within one time zone.
 */
fun getLocalizedDateTime(): String {
    return SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
}

/**
 * getStorageRoots uses these only before API 23, and only when neither EXTERNAL_STORAGE nor
 * EMULATED_STORAGE_TARGET is set. None of them is checked for existence.
 * FileUtils.extraSdCardPaths points to this same list instance.
 */
val extraSdCardPaths = arrayListOf(
    "/storage/extsdcard",
    "/storage/sdcard1",
    "/storage/sdcard0/external_sdcard",
    "/mnt/extsdcard",
    "/mnt/sdcard/external_sd",
    "/removable/microsd",
    "/mnt/external_sd",
    "/mnt/media_rw/sdcard1",
    "/mnt/emmc",
    "/storage/external_SD",
    "/storage/ext_sd",
    "/data/sdext",
    "/data/sdext2",
    "/data/sdext3",
    "/data/sdext4",
    "/sdcard1",
    "/storage/removable/sdcard1",
    "/sdcard2",
    "/storage/usbdisk0",
    "/storage/usbdisk1",
    "/storage/usbdisk2"
)

/**
 * The extension is whatever follows the last dot, lowercased, so "clip.MP4" gives "mp4" and then
 * "video/mp4". Only three extensions are known, and anything else, or a string with no extension
 * after the last dot, gives "".
 */
fun String.getMimeType(): String {
    val mimes = hashMapOf("mp4" to "video/mp4", "jpg" to "image/jpeg", "png" to "image/png")
    val ext = substring(lastIndexOf(".") + 1).lowercase(Locale.getDefault())
    return mimes[ext] ?: ""
}

/**
 * seconds is Unix time in seconds, widened to Long before multiplying by 1000 so the millisecond
 * value cannot overflow Int. The first letter of the system's localized date pattern chooses
 * day-first, year-first or month-first order. For example, "d/M/y" with a 24-hour setting gives
 * the pattern "dd MMM yyyy, HH:mm".
 */
fun formatTimestamp(seconds: Int, context: Context): String {
    val cal = Calendar.getInstance(Locale.ENGLISH)
    cal.timeInMillis = seconds * 1000L
    val sdf = android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat
    val dateFormat = sdf.toLocalizedPattern()

    val simpleDateFormat = when {
        dateFormat.startsWith("d") -> "dd MMM yyyy"
        dateFormat.startsWith("y") -> "yyyy MMM dd"
        else -> "MMM dd yyyy"
    }
    val pattern = "$simpleDateFormat, ${if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa"}"
    return android.text.format.DateFormat.format(pattern, cal).toString()
}

/**
 * duration is in seconds, and the hours field appears only from 3600 on. For example, 3725 gives 1
 * h, 2 min and 5 s, shown as "01:02:05", while 125 gives "02:05".
 */
fun formatDuration(duration: Long): String {
    val hours = duration / 3600
    val minutes = (duration % 3600) / 60
    val seconds = duration % 60
    val builder = StringBuilder(8)
    if (duration >= 3600)
        builder.append(String.format(Locale.getDefault(), "%02d", hours)).append(":")
    builder.append(String.format(Locale.getDefault(), "%02d", minutes)).append(":")
    builder.append(String.format(Locale.getDefault(), "%02d", seconds))
    return builder.toString()
}

/**
 * The unit index is floor(log base 1024 of size). For example, 1536 gives log10(1536)/log10(1024)
 * ≈ 1.06, so index 1, and 1536/1024 = 1.5 prints as "1.5 kB". Zero and negative sizes print "0 B".
 */
fun formatFileSize(size: Long): String {
    if (size <= 0) {
        return "0 B"
    }
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

/**
 * Roots go into a HashSet, so duplicates collapse and the returned order is unspecified. From API
 * 24 each StorageVolume is resolved through getVolumePath. On API 23 the app's external files dirs
 * are cut before "Android/data", so "/storage/emulated/0/Android/data/p/files" gives
 * "/storage/emulated/0/". Every root has trailing slashes trimmed at the end, so "/" itself
 * becomes "".
 */
fun Context.getStorageRoots(): Array<String> {
    val paths = HashSet<String>()
    val sdCardPath = System.getenv("EXTERNAL_STORAGE")
    val secondaryStorage = System.getenv("SECONDARY_STORAGE")
    val emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET")

    if (TextUtils.isEmpty(emulatedTarget)) {
        if (isApi24OrLater()) {
            val storageManager = getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val volumes = storageManager.storageVolumes
            for (volume in volumes) {
                val path = getVolumePath(this, volume).toString()
                paths.add(path)
            }
        } else if (isApi23OrLater()) {
            val dirs = getExternalFilesDirs(null).filterNotNull()
            dirs.map { it.absolutePath }
                .forEach {
                    val path = it.substring(0, it.indexOf("Android/data"))
                    paths.add(path)
                }
        } else {
            if (TextUtils.isEmpty(sdCardPath)) {
                paths.addAll(extraSdCardPaths)
            } else {
                paths.add(sdCardPath)
            }
        }
    } else {
        // When EMULATED_STORAGE_TARGET is set, a numeric last segment of the external storage dir
        // is appended to it. For example, "/storage/emulated/0" yields "0" and the root
        // "<target>/0", while a non-numeric segment leaves the target bare.
        val folders = Pattern.compile("/").split(Environment.getExternalStorageDirectory().absolutePath)
        var lastFolder = folders[folders.size - 1]
        var isDigit = false
        try {
            lastFolder.toInt()
            isDigit = true
        } catch (ignored: NumberFormatException) {
        }

        lastFolder = if (isDigit) lastFolder else ""
        if (TextUtils.isEmpty(lastFolder)) {
            paths.add(emulatedTarget)
        } else {
            paths.add(emulatedTarget + File.separator + lastFolder)
        }
    }

    if (!TextUtils.isEmpty(secondaryStorage)) {
        // SECONDARY_STORAGE holds several paths joined by File.pathSeparator, and trailing empty
        // pieces are dropped before adding them.
        val items = secondaryStorage.split(File.pathSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        paths.addAll(items)
    }
    return paths.map { it.trimEnd('/') }.toTypedArray()
}

/**
 * Internal storage is tested first by plain string prefix, then the SD card. Any other path falls
 * back to "/".
 */
fun String.getStorageRootFor(context: Context): String {
    return when {
        startsWith(AppUtils.getInternalStoragePath(context)) -> AppUtils.getInternalStoragePath(context)
        context.isPathOnSdCard(this) -> AppUtils.getSdCardPath(context)
        else -> "/"
    }
}

/**
 * The root part of the path is swapped for its label and the trailing slash is dropped. For
 * example, "/storage/emulated/0/DCIM/" gives "<internal label>/DCIM". For the "/" root the label
 * is put in front of the whole path instead. replaceFirst here matches the root text literally,
 * not as a regex.
 */
fun Context.getDisplayPath(path: String): String {
    val trimmedPath = path.trimEnd('/')
    val storageRoot = path.getStorageRootFor(this)
    val storageLabel = getStorageLabel(storageRoot)

    return if (storageRoot == "/") {
        storageLabel + trimmedPath
    } else {
        trimmedPath.replaceFirst(storageRoot, storageLabel)
    }
}

/**
 * Tries each source in turn and returns the first that works: getDirectory from API 30, reflective
 * getPath, reflective getPathFile, a walk up from the app's external files dirs, then the parcel.
 * Returns null only if all of them fail. StorageManager.getStorageVolume(File) needs API 24, and
 * the lint suppression leaves callers to keep to that, as getStorageRoots does.
 */
@SuppressLint("NewApi")
fun getVolumePath(context: Context, storageVolume: StorageVolume): String? {
    if (isApi30OrLater()) {
        storageVolume.directory?.absolutePath?.let { return it }
    }

    try {
        return storageVolume::class.java.getMethod("getPath").invoke(storageVolume) as String
    } catch (ignored: Exception) {
    }

    try {
        return (storageVolume::class.java.getMethod("getPathFile").invoke(storageVolume) as File).absolutePath
    } catch (ignored: Exception) {
    }

    // Only runs when one of the app's own external dirs is on this volume. From
    // "/storage/X/Android/data/p/files" it climbs to "/storage/X", where the parent "/storage" no
    // longer maps to the volume.
    val dirs = context.getExternalFilesDirs(null).filterNotNull()
    for (dir in dirs) {
        var file = dir
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        val volume = storageManager.getStorageVolume(file)
        if (volume == storageVolume) {
            // walk up while the parent still belongs to the same volume
            while (true) {
                val parent = file.parentFile ?: break
                if (volume == storageManager.getStorageVolume(parent))
                    file = parent
                else
                    break
            }
            return file.absolutePath
        }
    }

    // Relies on the path being the second string that StorageVolume.writeToParcel writes. Any
    // exception here falls through to null.
    try {
        val parcel = Parcel.obtain()
        storageVolume.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        parcel.readString()
        return parcel.readString()
    } catch (ignored: Exception) {
    }
    return null
}

/**
 * Document URIs are read column by column from the provider, and anything else is treated as a
 * file path. Both branches turn the millisecond modification time into whole seconds stored in an
 * Int, and both pass 0 as the fourth FileItem argument. For a missing file, length() and
 * lastModified() both give 0.
 */
fun getFileInfo(context: Activity, path: String): FileItem {
    return if (DocumentsContract.isDocumentUri(context, path.toUri())) {
        val uri = path.toUri()
        val uriId = uri.toString()
        val fileName = DocumentColumns.queryForString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME).toString()
        val isDirectory = DocumentColumns.queryForString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE) == DocumentsContract.Document.MIME_TYPE_DIR
        val fileSize = DocumentColumns.queryForLong(context, uri, DocumentsContract.Document.COLUMN_SIZE)
        val modifiedAt = (DocumentColumns.queryForLong(context, uri, DocumentsContract.Document.COLUMN_LAST_MODIFIED) / 1000).toInt()
        FileItem(uriId, fileName, isDirectory, 0, fileSize, modifiedAt)
    } else {
        val file = File(path)
        val uriId = file.absolutePath
        val fileName = file.name
        val path1 = file.absolutePath

        val fileSize = file.length()
        val isDirectory = isDirectoryPath(path1)
        val modifiedAt = (file.lastModified() / 1000).toInt()
        FileItem(uriId, fileName, isDirectory, 0, fileSize, modifiedAt)
    }
}

/**
 * Only "/" and an exact match of the internal storage path get their own labels, so every other
 * string is labelled as SD card.
 */
fun Context.getStorageLabel(storageRoot: String): String {
    return when {
        storageRoot == "/" -> R.string.root
        storageRoot == AppUtils.getInternalStoragePath(this) -> R.string.internal
        else -> R.string.sd_card
    }.run { getString(this) }
}

/**
 * fromSingleUri only wraps the built URI and does not check that the document exists. The result
 * is null when no SD path is saved, or when the SD path has no non-empty segment.
 */
fun toDocumentFile(activity: Activity, path: String): DocumentFile? {
    if (AppUtils.getSdCardPath(activity).length == 0) {
        return null
    }

    // Builds "<tree URI>/document/<last SD path segment>%3A<encoded relative path>", e.g. SD
    // "/storage/1234-5678" and "/storage/1234-5678/DCIM/a.mp4" give
    // "<tree URI>/document/1234-5678%3ADCIM%2Fa.mp4".
    val relativePath = path.substring(AppUtils.getSdCardPath(activity).length)
    var uri = relativePath.trim('/')
    uri = uri.let { Uri.encode(it) }

    val segments = AppUtils.getSdCardPath(activity).split("/")
    val lastSegment = segments.lastOrNull { it.isNotEmpty() }

    if (lastSegment != null) {
        val flatId = lastSegment.trim('/')
        val createdUri = "${AppUtils.getTreeUri(activity)}/document/$flatId%3A$uri".toUri()
        return DocumentFile.fromSingleUri(activity, createdUri)
    }
    return null
}

/**
 * From API 29 the path is parsed as given, so it must already be a URI string. On API 24 to 28
 * FileProvider needs an authority matching "<package>.provider" in the manifest, and a path
 * outside its configured roots throws. Any exception falls back to path.toUri().
 */
fun Context.getShareUri(path: String): Uri {
    return try {
        if (isApi29OrLater()) {
            Uri.parse(path)
        } else if (isApi24OrLater()) {
            FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", File(path))
        } else {
            Uri.fromFile(File(path))
        }
    } catch (e: Exception) {
        path.toUri()
    }
}

/**
 * The non-null assertion throws if the dialog has no window. The keyboard is forced visible and
 * the cursor is moved to the end of the current text once layout has run.
 */
fun focusAndAdjustInput(dialog: AlertDialog, text: EditText) {
    val window = dialog.window!!
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    text.requestFocus()
    val callback = { text.setSelection(text.text.toString().length) }
    // runs the callback once, after the next layout pass
    text.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener unregisters itself before running the callback, so later layouts do not
            // move the cursor again.
            text.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * INVISIBLE keeps the view's layout space, unlike hide, which uses GONE.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Returns without showing anything when the activity is finishing or destroyed, because showing a
 * dialog then would fail. A non-empty titleText wins over titleId, and with neither there is no
 * custom title. requestWindowFeature is called before show, as window features must be requested
 * before content is set. The callback runs straight after show(), not when the dialog closes.
 */
fun Activity.showDialogWithTitle(
    contentView: View, dialog: AlertDialog, titleId: Int = 0,
    titleText: String = "", callback: (() -> Unit)? = null,
) {
    if (isDestroyed || isFinishing) {
        return
    }

    val titleTextView = if (titleId != 0 || titleText.length > 0) {
        val titleLayout = layoutInflater.inflate(R.layout.dialog_title, null)
        val textView = titleLayout.findViewById<View>(R.id.tv_dialog_title) as TextView
        if (titleText.isNotEmpty())
            textView.text = titleText
        else
            textView.setText(titleId)
        textView
    } else {
        null
    }
    dialog.setView(contentView)

    dialog.apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCustomTitle(titleTextView)
        setCanceledOnTouchOutside(true)
        show()
        callback?.invoke()
    }

}

/**
 * getColumnIndex gives -1 for an unknown column, so the named column must exist in the cursor.
 */
fun getStringColumn(cursor: Cursor, fileName: String): String {
    with(cursor) {
        return getString(getColumnIndex(fileName))
    }
}

/**
 * Descends from the tree root one segment at a time, listing every child and matching the display
 * name exactly. For example, "<sd>/DCIM/a.mp4" looks for "DCIM" and then "a.mp4". The first
 * missing segment makes the fold carry null to the end.
 */
fun Context.findDocumentFileForPath(path: String): DocumentFile? {
    return try {
        // Extract relative path from SD card path
        val relativePath = path.substring(AppUtils.getSdCardPath(this).length).removePrefix(File.separator)

        // Parse the stored URI
        val treeUri = AppUtils.getTreeUri(this).toUri()

        // Start with root directory
        val rootDoc = DocumentFile.fromTreeUri(applicationContext, treeUri)

        // Traverse path segments
        relativePath.split("/").filter { it.isNotEmpty() }.fold(rootDoc) { current, segment ->
            current?.listFiles()?.firstOrNull { documentFile ->
                val displayName = documentFile.name
                segment == displayName
            }
        }
    } catch (e: Exception) {
        // Any exception, such as a path shorter than the SD path, gives null instead of
        // propagating.
        null
    }
}

/**
 * Maps the app's numeric ids 1 to 5 to permission names, and every other id gives "".
 */
fun getPermissionName(permissionId: Int) = when (permissionId) {
    1 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    2 -> Manifest.permission.RECORD_AUDIO
    3 -> Manifest.permission.CAMERA
    4 -> Manifest.permission.READ_EXTERNAL_STORAGE
    5 -> Manifest.permission.POST_NOTIFICATIONS
    else -> ""
}

fun Context.isPermissionGranted(permissionId: Int): Boolean {
    return ContextCompat.checkSelfPermission(this, getPermissionName(permissionId)) == PackageManager.PERMISSION_GRANTED
}

/**
 * Rejects a name containing any listed character, and everything else passes, including "".
 */
fun String.isValidFileName(): Boolean {
    val invalidChars = charArrayOf('/', '\n', '\r', '\t', '\u0000', '`', '?', '*', '\\', '<', '>', '|', '\"', ':')
    invalidChars.forEach {
        if (contains(it))
            return false
    }
    return true
}

/**
 * Uses a plain prefix test, and is false whenever no SD path is saved.
 */
fun Context.isPathOnSdCard(path: String) =
    AppUtils.getSdCardPath(this).isNotEmpty() && path.startsWith(AppUtils.getSdCardPath(this))

/**
 * True when the primary external storage path contains the saved SD path, meaning the card itself
 * is the primary storage.
 */
fun Context.isSdCardPrimaryStorage(): Boolean {
    return if (AppUtils.getSdCardPath(this).isNotEmpty()) {
        Environment.getExternalStorageDirectory().absolutePath.contains(AppUtils.getSdCardPath(this))
    } else {
        false
    }
}

/**
 * Same test that verifyStorageAccess uses before asking for tree access.
 */
fun Activity.needsTreeAccess(path: String): Boolean {
    return isPathOnSdCard(path) && !isSdCardPrimaryStorage()
}

/**
 * Takes the text after the last '/', so "/a/b.mp4" gives "b.mp4", a path without a slash is
 * returned whole, and "/a/" gives "".
 */
fun String.getFilenameFromPath() = substring(lastIndexOf('/') + 1)

/**
 * Removes "/<name>", so "/a/b.mp4" gives "/a" and "/a/" gives "/a". A name with no slash comes
 * back unchanged.
 */
fun String.getParentPath(): String {
    return removeSuffix("/" + getFilenameFromPath())
}

/**
 * Results from the children are ignored, so the return value only reports whether the top entry
 * was deleted, which fails if any child remained. When listFiles returns null, the directory is
 * deleted directly.
 */
fun deleteRecursively(file: File): Boolean {
    if (file.isDirectory) {
        val files = file.listFiles() ?: return file.delete()
        for (child in files) {
            deleteRecursively(child)
        }
    }
    return file.delete()
}

fun Activity.verifyStorageAccess(path: String, callback: (Boolean) -> Unit) {

    // Packages other than this app's own ("com.qualedex") are granted at once without any check.
    if (!packageName.startsWith("com.qualedex")) {
        callback(true)
        return
    }

    // Only an SD card that is not also the primary storage needs a document tree grant.
    if (isPathOnSdCard(path) && !isSdCardPrimaryStorage()) {

        var mTreeUri = ""
        if (AppUtils.getTreeUri(this).length != 0) {
            mTreeUri = AppUtils.getTreeUri(this)
            // The saved URI counts only if it is still among the persisted URI grants. If it is
            // not, TREE_URI is cleared so later checks go straight to a new request.
            val mUriPermissions = contentResolver.persistedUriPermissions.any { it.uri.toString() == mTreeUri }
            if (!mUriPermissions) {
                AppUtils.getPreferences(this).edit().putString("TREE_URI", "").apply()
            }

            if (mUriPermissions) {
                callback(true)
                return
            }
        }
        // runOnUiThread runs the task at once when already on the UI thread, before the field
        // below is set. A second request made before an answer arrives replaces the first pending
        // callback.
        runOnUiThread(TreePermissionTask(this, 1))
        // The callback is not called here; it is stored in FileUtils.treeAccessCallback instead.
        FileUtils.treeAccessCallback = callback
    } else {
        callback(true)
    }
}

/**
 * As with getStringColumn, the named column must exist in the cursor.
 */
fun Cursor.getIntValue(
    name: String
): Int {
    with(this) {
        return getInt(getColumnIndex(name))
    }
}

/**
 * The functions above as callers name them: Java calls them statically on FileUtils, and the
 * Kotlin callers do the same, with any receiver passed first.
 */
object FileUtils {
    /** The pending answer of a storage-tree request; MainActivity gives it the user's choice. */
    @JvmField
    var treeAccessCallback: ((Boolean) -> Unit)? = null

    /**
     * Refers to the same list instance as the top-level extraSdCardPaths, so changes show through
     * both.
     */
    @JvmField
    val extraSdCardPaths: ArrayList<String> = app.storage.extraSdCardPaths

    /**
     * Each forwarder passes its arguments on unchanged, and receivers of extension functions come
     * first.
     */
    @JvmStatic fun isApi23OrLater() = app.storage.isApi23OrLater()
    @JvmStatic fun isApi24OrLater() = app.storage.isApi24OrLater()
    @JvmStatic fun isApi26OrLater() = app.storage.isApi26OrLater()
    @JvmStatic fun isApi28OrLater() = app.storage.isApi28OrLater()
    @JvmStatic fun isApi29OrLater() = app.storage.isApi29OrLater()
    @JvmStatic fun isApi30OrLater() = app.storage.isApi30OrLater()
    @JvmStatic fun isApi31OrLater() = app.storage.isApi31OrLater()
    @JvmStatic fun isApi33OrLater() = app.storage.isApi33OrLater()
    @JvmStatic fun logInfo(string: String) = log(string)
    @JvmStatic fun showErrorToast(context: Context, msg: String) = context.showErrorToast(msg)
    @JvmStatic fun showToast(duration: Int, context: Context, message: String) = context.showToast(duration, message)
    @JvmStatic fun showToastResId(context: Context, resId: Int, duration: Int) = context.showToastResId(resId, duration)
    /**
     * Same toast path as showToast, with Toast.LENGTH_SHORT fixed.
     */
    @JvmStatic fun showMessage(context: Context, message: String) = context.showToast(Toast.LENGTH_SHORT, message)
    @JvmStatic fun deleteFileInBackground(activity: Activity, fileInfo: FileItem) = activity.deleteFileInBackground(fileInfo)
    /**
     * Runs the callback inline when already off the main thread, just like ensureBackgroundThread.
     */
    @JvmStatic fun runOffMainThread(callback: () -> Unit) = ensureBackgroundThread(callback)
    @JvmStatic fun isDirectoryPath(path: String) = app.storage.isDirectoryPath(path)
    @JvmStatic fun generateTimestampName() = getLocalizedDateTime()
    @JvmStatic fun getMimeType(path: String) = path.getMimeType()
    @JvmStatic fun formatTimestamp(seconds: Int, context: Context) = app.storage.formatTimestamp(seconds, context)
    @JvmStatic fun formatDuration(duration: Long) = app.storage.formatDuration(duration)
    @JvmStatic fun formatFileSize(size: Long) = app.storage.formatFileSize(size)
    @JvmStatic fun getStorageRoots(context: Context) = context.getStorageRoots()
    @JvmStatic fun getStorageRootFor(context: Context, path: String) = path.getStorageRootFor(context)
    @JvmStatic fun getDisplayPath(context: Context, path: String) = context.getDisplayPath(path)
    @JvmStatic fun getVolumePath(context: Context, storageVolume: StorageVolume) = app.storage.getVolumePath(context, storageVolume)
    @JvmStatic fun getFileInfo(context: Activity, path: String) = app.storage.getFileInfo(context, path)
    @JvmStatic fun toDocumentFile(activity: Activity, path: String) = app.storage.toDocumentFile(activity, path)
    @JvmStatic fun findDocumentFileForPath(context: Context, path: String) = context.findDocumentFileForPath(path)
    @JvmStatic fun getShareUri(context: Context, path: String) = context.getShareUri(path)
    @JvmStatic fun focusAndAdjustInput(dialog: AlertDialog, text: EditText) = app.storage.focusAndAdjustInput(dialog, text)
    @JvmStatic fun makeInvisible(view: View) = view.makeInvisible()
    @JvmStatic fun showView(view: View) = view.showView()
    @JvmStatic fun hideView(view: View) = view.hide()
    /**
     * No default arguments are exposed here, so Java callers pass all six, with 0 and "" meaning
     * no title.
     */
    @JvmStatic fun showDialogWithTitle(
        activity: Activity, contentView: View, dialog: AlertDialog, titleId: Int, titleText: String, callback: (() -> Unit)?,
    ) = activity.showDialogWithTitle(contentView, dialog, titleId, titleText, callback)
    @JvmStatic fun getStringColumn(cursor: Cursor, fileName: String) = app.storage.getStringColumn(cursor, fileName)
    @JvmStatic fun getIntColumn(cursor: Cursor, name: String) = cursor.getIntValue(name)
    @JvmStatic fun getPermissionName(permissionId: Int) = app.storage.getPermissionName(permissionId)
    @JvmStatic fun isPermissionGranted(permissionId: Int, context: Context) = context.isPermissionGranted(permissionId)
    @JvmStatic fun isValidFileName(name: String) = name.isValidFileName()
    @JvmStatic fun isPathOnSdCard(context: Context, path: String) = context.isPathOnSdCard(path)
    @JvmStatic fun isSdCardPrimaryStorage(context: Context) = context.isSdCardPrimaryStorage()
    @JvmStatic fun needsTreeAccess(activity: Activity, path: String) = activity.needsTreeAccess(path)
    @JvmStatic fun getLastPathSegment(path: String) = path.getFilenameFromPath()
    @JvmStatic fun getParentPath(path: String) = path.getParentPath()
    @JvmStatic fun deleteRecursively(file: File) = app.storage.deleteRecursively(file)
    @JvmStatic fun verifyStorageAccess(activity: Activity, path: String, callback: (Boolean) -> Unit) =
        activity.verifyStorageAccess(path, callback)

    /**
     * From API 34 a screen-capture consent serves one capture only, so no screenshot can be taken
     * while recording.
     */
    @JvmStatic fun shouldHideScreenshot() = Build.VERSION.SDK_INT >= 34
}
