/*
 * Tests SettingsFragment hosted in BaseActivity. open adds the fragment, advances the main looper
 * 500 ms, and returns the inner SettingsPreferences fragment, which is where preferences are
 * looked up. An EventBus Listener registered around each test collects face-cam and video-deleted
 * events, and a fake camera is added. The tests cover the keys present and their defaults, theme
 * and night mode, the face-cam switch and its permission, the internal-audio fallback, the
 * pre-API-29 folder picker, the storage-volume list from API 29 on, the overlay switch, and the
 * About link.
 */
package app.recorder

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import app.event.VideoDeletedEvent
import app.events.FaceCamShapeChangedEvent
import app.events.FaceCamSizeChangedEvent
import app.storage.FileUtils
import app.ui.listener.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualedex.facecam.screen.recorder.AboutAppActivity
import com.qualedex.facecam.screen.recorder.FaceService
import com.qualedex.facecam.screen.recorder.R
import events.FaceCamStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import android.os.Build
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The Settings page as the pager shows it: SettingsFragment, which puts its preferences in 500 ms later. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Default shared preferences, the same store the assertions compare against the screen's
     * values, so tests seed and read values here.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Every event the Listener received, in order of arrival; assertions filter it by type.
     */
    private val heard = mutableListOf<Any>()

    inner class Listener {
        @Subscribe fun on(event: FaceCamStateEvent) { heard += event }
        @Subscribe fun on(event: FaceCamShapeChangedEvent) { heard += event }
        @Subscribe fun on(event: FaceCamSizeChangedEvent) { heard += event }
        @Subscribe fun on(event: VideoDeletedEvent) { heard += event }
    }

    private val listener = Listener()
    private lateinit var controller: ActivityController<BaseActivity>

    @Before
    fun setUp() {
        // Registered before each test and unregistered after it, so one test's events never reach
        // the next test's list.
        EventBus.getDefault().register(listener)
        // A camera with id "0" and default characteristics, so camera lookups find a device.
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main thread until the condition holds, as background work posts back to it. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 100 rounds of idle, check and a 20 ms sleep, about two seconds in all. If the
        // condition still fails after that, the test fails with "timed out".
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun open(): SettingsFragment.SettingsPreferences {
        // Kept in the field so tests can pause and resume the activity or read the activities it
        // started.
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SettingsFragment()).commitNow()
        // Advances the main-looper clock by 500 ms so the delayed preference fragment is added.
        // Without this, findFragmentById returns null and the cast throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_settings)
            as SettingsFragment.SettingsPreferences
    }

    /**
     * Throws when the key is missing. The key-list test calls findPreference directly so its
     * failure names the key.
     */
    private fun <T : Preference> SettingsFragment.SettingsPreferences.pref(key: String): T =
        findPreference<T>(key)!!

    @Test
    fun screenHoldsEveryKeyAndOffersRemoveAdsOnlyWithoutPro() {
        val settings = open()
        // Each key is checked only for presence, whatever its visibility.
        for (key in listOf("ABOUT", "REMOVE_ADS", "ADS_PREFERENCES", "FACE_CAM", "FACE_CAM_SHAPE",
                "FACE_CAM_SIZE", "AUDIO_SOURCE", "SAVE_DIRECTORY_OLD", "SAVE_DIRECTORY_Q_ABOVE",
                "DEFAULT_THEME", "APPEAR_ON_TOP", "ORIENTATION", "VIDEO_RESOLUTION", "BIT_RATE",
                "FRAME_RATE", "COUNTDOWN", "HIDE_RECORDING", "GREEN_SCREEN")) {
            assertNotNull(key, settings.findPreference<Preference>(key))
        }
        // Defaults with nothing stored: face-cam shape "3,4" and audio source "1".
        assertEquals("3,4", settings.pref<ListPreference>("FACE_CAM_SHAPE").value)
        assertEquals("1", settings.pref<ListPreference>("AUDIO_SOURCE").value)
        assertTrue(settings.pref<Preference>("REMOVE_ADS").isVisible)

        // IS_PRO is read again on resume: after storing it, a pause and resume hides REMOVE_ADS.
        prefs.edit().putBoolean("IS_PRO", true).commit()
        controller.pause().resume()
        assertFalse(settings.pref<Preference>("REMOVE_ADS").isVisible)
    }

    @Test
    fun themeChoiceSetsNightModeAndSummary() {
        val theme = open().pref<ListPreference>("DEFAULT_THEME")
        // callChangeListener runs the listener without storing the value, and returning true means
        // the choice would be accepted. The mapping is "1" for light, "2" for dark and "-1" for
        // follow system.
        assertTrue(theme.callChangeListener("1"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // The summary shows the chosen entry's label, "Light" for "1".
        assertEquals("Light", theme.summary)
        theme.callChangeListener("2")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        theme.callChangeListener("-1")
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun faceCamSwitchShowsShapeAndSizeAndTellsTheService() {
        // Camera permission is granted up front, so switching the face cam on does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val settings = open()
        val faceCam = settings.pref<SwitchPreferenceCompat>("FACE_CAM")
        // The switch starts on, so the first click turns it off and hides shape and size; the
        // second click turns it on and shows them again.
        faceCam.performClick()
        assertFalse(faceCam.isChecked)
        assertFalse(settings.pref<Preference>("FACE_CAM_SHAPE").isVisible)
        assertFalse(settings.pref<Preference>("FACE_CAM_SIZE").isVisible)
        faceCam.performClick()
        assertTrue(settings.pref<Preference>("FACE_CAM_SHAPE").isVisible)
        assertTrue(settings.pref<Preference>("FACE_CAM_SIZE").isVisible)
        // One FaceCamStateEvent per click, carrying the new state.
        assertEquals(listOf(false, true), heard.filterIsInstance<FaceCamStateEvent>().map { it.enabled })

        // Writing the preferences directly, with no UI involved, still produces exactly one shape
        // event and one size event.
        prefs.edit().putString("FACE_CAM_SHAPE", "4,3").commit()
        prefs.edit().putString("FACE_CAM_SIZE", "4").commit()
        assertEquals(1, heard.filterIsInstance<FaceCamShapeChangedEvent>().size)
        assertEquals(1, heard.filterIsInstance<FaceCamSizeChangedEvent>().size)
    }

    @Test
    fun faceCamPermissionRefusedUnchecksTheSwitch() {
        val settings = open()
        val faceCam = settings.pref<SwitchPreferenceCompat>("FACE_CAM")
        // Starts unchecked, so the click asks to turn it on while the camera permission is not
        // granted.
        faceCam.isChecked = false
        faceCam.performClick()
        // -1 is PackageManager.PERMISSION_DENIED; after the refusal the switch must be off.
        settings.onRequestPermissionsResult(46, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertFalse(faceCam.isChecked)
    }

    @Test
    fun internalAudioWithoutRewardFallsBackToMicrophone() {
        // Records an install source for the app's package; the screen is opened only after that.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val audio = open().pref<ListPreference>("AUDIO_SOURCE")
        // Mimics ListPreference, storing the value only if the listener accepts it. Choosing "2"
        // shows a dialog, and after its neutral button and an idle, both the preference and the
        // stored value are back at "1".
        if (audio.callChangeListener("2")) audio.value = "2"
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals("1", audio.value)
        assertEquals("1", prefs.getString("AUDIO_SOURCE", null))
    }

    private fun folderPicker(root: File): FilePickerDialogView {
        // Both paths are stored before opening. With VIDEO_PATH at root/A, the first listing is
        // A's only child, B.
        prefs.edit().putString("INTERNAL_STORAGE_PATH", root.path)
            .putString("VIDEO_PATH", File(root, "A").path).commit()
        val settings = open()
        settings.pref<Preference>("SAVE_DIRECTORY_OLD").performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rv_filepicker)!!
        // The listing arrives after the dialog opens; one row means A's contents are shown.
        waitFor { list.adapter?.itemCount == 1 }
        return FilePickerDialogView(settings, dialog, list)
    }

    /**
     * Holds what the picker tests need: the preference screen, the picker dialog and its list.
     */
    class FilePickerDialogView(
        val settings: SettingsFragment.SettingsPreferences,
        val dialog: AlertDialog,
        val list: RecyclerView
    )

    /** The code's pre-API-29 branches, taken on the SDK 35 runtime that Robolectric runs here. */
    private fun onApi28(test: () -> Unit) {
        /**
         * The current level is saved and put back in finally, even when the test fails.
         */
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            test()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /**
     * Creates root/A/B/C, so each folder listed has exactly one child folder.
     */
    private fun tempRoot() = File(app.cacheDir, "storage").apply {
        File(this, "A/B/C").mkdirs()
    }

    @Test
    fun folderPickerWalksFoldersAndStoresTheChosenOne() = onApi28 {
        val root = tempRoot()
        val picker = folderPicker(root)
        // Lays the list out so the holder for row 0 exists.
        picker.list.measure(0, 0)
        picker.list.layout(0, 0, 800, 800)
        // Clicking B opens it, and the list then shows only C.
        picker.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { picker.list.adapter?.itemCount == 1 && (picker.list.adapter as actionbar.FolderPickerAdapter).items.let { (it[0] as app.model.FileItem).name == "C" } }

        // Back on the dialog steps up one folder instead of closing it, so the list returns to A's
        // child, B.
        picker.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { ((picker.list.adapter as actionbar.FolderPickerAdapter).items[0] as app.model.FileItem).name == "B" }

        // OK stores the current folder A, sets the summary to its display path and closes the
        // dialog. A VideoDeletedEvent is then heard once the clock has advanced 750 ms.
        picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val chosen = File(root, "A").path
        assertEquals(chosen, prefs.getString("VIDEO_PATH", null))
        assertEquals(FileUtils.getDisplayPath(app, chosen), picker.settings.pref<Preference>("SAVE_DIRECTORY_OLD").summary)
        assertFalse(picker.dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750))
        assertTrue(heard.any { it is VideoDeletedEvent })
    }

    @Test
    fun folderPickerReportsAFolderNamedWithoutATrailingSlash() = onApi28 {
        val root = tempRoot()
        val picker = folderPicker(root)
        val ok = picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        (shadowOf(ok).onClickListener as app.filepicker.FilePickerButtonListener).picker.currentPath = File(root, "A/B").path
        ok.performClick()
        idle()
        assertEquals(File(root, "A/B").path, prefs.getString("VIDEO_PATH", null))
    }

    @Test
    fun folderPickerCreatesAFolderAndSelectsIt() = onApi28 {
        val root = tempRoot()
        val picker = folderPicker(root)
        // The button opens a name dialog; an empty name shows a toast and keeps that dialog open.
        picker.dialog.findViewById<FloatingActionButton>(R.id.fab_filepicker)!!.performClick()
        val create = ShadowDialog.getLatestDialog() as AlertDialog
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
        assertTrue(create.isShowing)

        // "New" is created inside the current folder A and stored as the save path, and the picker
        // closes.
        create.findViewById<android.widget.EditText>(R.id.folder_name)!!.setText("New")
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val made = File(root, "A/New")
        assertTrue(made.isDirectory)
        assertEquals(made.path, prefs.getString("VIDEO_PATH", null))
        assertFalse(picker.dialog.isShowing)
    }

    @Test
    fun storageVolumesListFreeSpaceAndAGoneVolumeFallsBackToTheFirst() {
        // A stored volume id that no mounted volume has. The list falls back to its first entry,
        // external_primary.
        prefs.edit().putString("SAVE_DIRECTORY_Q_ABOVE", "1234-5678").commit()
        val storage = app.getSystemService(Context.STORAGE_SERVICE) as android.os.storage.StorageManager
        // Only the primary emulated volume is mounted.
        shadowOf(storage).addStorageVolume(
            org.robolectric.shadows.StorageVolumeBuilder("emulated", app.filesDir, "Internal", android.os.Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        val settings = open()
        val volumes = settings.pref<ListPreference>("SAVE_DIRECTORY_Q_ABOVE")
        // Entries fill in after the screen opens, and the wait also covers the fallback value
        // being applied.
        waitFor { volumes.entryValues.isNotEmpty() && volumes.value == "external_primary" }
        // Each entry is a label followed by a free-space line. The summary shows the chosen entry,
        // and the pre-29 folder preference is hidden.
        assertTrue(volumes.entries[0].startsWith("Internal Storage\nFree space: "))
        assertEquals(volumes.entries[0], volumes.summary)
        assertFalse(settings.pref<Preference>("SAVE_DIRECTORY_OLD").isVisible)
    }

    @Test
    fun aCardListedBeforeThePrimaryVolumeIsStillLabelledACard() {
        val storage = app.getSystemService(Context.STORAGE_SERVICE) as android.os.storage.StorageManager
        shadowOf(storage).addStorageVolume(
            org.robolectric.shadows.StorageVolumeBuilder("emulated", app.filesDir, "Internal", android.os.Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        // Its name sorts before "external_primary" in the set MediaStore returns.
        shadowOf(storage).addStorageVolume(
            org.robolectric.shadows.StorageVolumeBuilder("0000-0000", app.cacheDir, "SD card", android.os.Process.myUserHandle(), "mounted")
                .setFsUuid("0000-0000").setIsPrimary(false).setIsRemovable(true).build()
        )
        val volumes = open().pref<ListPreference>("SAVE_DIRECTORY_Q_ABOVE")
        // The primary comes first and the card second, and the card's label carries its uuid.
        waitFor { volumes.entryValues.size == 2 }
        assertEquals(listOf("external_primary", "0000-0000"), volumes.entryValues.map { it.toString() })
        assertTrue(volumes.entries[1].startsWith("SD Card (0000-0000)\n"))
    }

    @Test
    fun appearOnTopAsksForOverlayAndStartsTheServiceOnceGranted() {
        // With overlays refused, the switch shows, and clicking it opens the system
        // overlay-permission screen.
        ShadowSettings.setCanDrawOverlays(false)
        val settings = open()
        val onTop = settings.pref<SwitchPreferenceCompat>("APPEAR_ON_TOP")
        assertTrue(onTop.isVisible)
        onTop.performClick()
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
            shadowOf(controller.get()).nextStartedActivity.action)

        // After granting and resuming, the switch is hidden and FaceService is started.
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        idle()
        assertFalse(onTop.isVisible)
        assertEquals(FaceService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // ABOUT opens AboutAppActivity.
        settings.pref<Preference>("ABOUT").performClick()
        assertEquals(AboutAppActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
