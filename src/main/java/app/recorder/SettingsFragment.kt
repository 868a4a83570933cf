package app.recorder

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.Settings
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceInflater
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import ads.ConsentCallback
import ads.ConsentManager
import app.audio.AudioSupport
import app.callbacks.CallbackHub
import app.events.FaceCamShapeChangedEvent
import app.events.FaceCamSizeChangedEvent
import app.functions.BooleanCallback
import app.listeners.ActivityPreferenceListener
import app.storage.FileUtils
import app.util.AppUtils
import app.views.ViewLookup
import com.google.android.ump.ConsentInformation
import com.qualedex.facecam.screen.recorder.AboutAppActivity
import com.qualedex.facecam.screen.recorder.R
import com.qualedex.facecam.screen.recorder.view.CustomListPreference
import java.io.File
import app.pool.d_2

class SettingsFragment() : Fragment() {

    /**
     * Inflates without attaching. If the fragment_settings container is absent, it throws with the
     * resource name. DelayedTask kind 0 later places SettingsPreferences into that container.
     */
    override fun L(inflater: LayoutInflater, group: ViewGroup?): View {
        val fragmentSetting2 = inflater.inflate(R.layout.fragment_setting, group, false)

        return if (ViewLookup.findChildViewById(
                R.id.fragment_settings,
                fragmentSetting2
            ) as FrameLayout?
            == null) fragmentSetting2.resources.getResourceName(R.id.fragment_settings).let {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    it
                )
            )
        } else fragmentSetting2 as ConstraintLayout
    }


    override fun N() {
        V = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The preferences fragment is not added here but 500 ms later by DelayedTask kind 0.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 0), 500L)
    }

    class SettingsPreferences : PreferenceFragmentCompat(),
        SharedPreferences.OnSharedPreferenceChangeListener, ConsentCallback {
        companion object {
            private const val PERMISSION_REQUEST_CODE = 46

            // Free space of the storage volume at [index], formatted for display.
            @JvmStatic
            fun getStorageSizeText(index: Int, context: Context): String {
                // index must lie within storageVolumes, or the lookup throws
                // IndexOutOfBoundsException. "storage" and "storagestats" are the
                // Context.STORAGE_SERVICE and STORAGE_STATS_SERVICE names.
                val storageVolumes = (context.getSystemService("storage") as StorageManager).storageVolumes
                val manager = context.getSystemService("storagestats") as StorageStatsManager
                val volume = storageVolumes[index]

                val path = FileUtils.getVolumePath(context, volume)
                // The primary volume is measured through StorageStatsManager. Any other volume
                // uses the free space of its path, and a volume with no path reports 0 bytes.
                val availableBytes = if (volume.isPrimary)
                    manager.getFreeBytes(StorageManager.UUID_DEFAULT)
                else if (path == null) 0L else File(path).freeSpace
                return Formatter.formatFileSize(context, availableBytes)
            }
        }

        @JvmField
        var permissionCallback: BooleanCallback? = null

        /**
         * This is the counterpart of the registration in S(), so preference changes are heard only
         * between the two calls.
         */
        override fun Q() {
            val defaultSharedPreferences = mPreferenceManager.sharedPreferences
            defaultSharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
            V = true
        }


        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Only the first grant result decides, and 0 is PackageManager.PERMISSION_GRANTED. An
            // empty result array, as on a cancelled request, leaves the callback uncalled.
            if (requestCode == PERMISSION_REQUEST_CODE) {
                val length = grantResults.size
                if (length != 0) {
                    this.permissionCallback?.invoke(grantResults[0] == 0)
                }
            }
        }


        override fun S() {
            V = true
            val defaultSharedPreferences = mPreferenceManager.sharedPreferences
            defaultSharedPreferences?.registerOnSharedPreferenceChangeListener(this)

            // These values are computed again here as well as in k0, so purchase and consent
            // changes made while the screen was away are picked up.
            val removeAdsPreference: Preference? = j0("REMOVE_ADS")
            removeAdsPreference?.w(!AppUtils.isPro(c0()))
            val preference2: Preference? = j0("ADS_PREFERENCES")
            preference2?.w(
                ConsentManager.getInstance(c0())
                    .consentInformation
                    .privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
            // Settings.canDrawOverlays exists only from API 23, hence the version guard.
            val switchPreferenceCompat: SwitchPreferenceCompat? = j0("APPEAR_ON_TOP") as SwitchPreferenceCompat?
            if (switchPreferenceCompat != null && FileUtils.isApi23OrLater()) {
                val canDrawOverlays = Settings.canDrawOverlays(c0())
                if (canDrawOverlays) {
                    if (switchPreferenceCompat.O) {
                        switchPreferenceCompat.w(false)
                        // Once overlay permission is granted, the switch is passed false and
                        // StartServiceTask kind 0 is posted. If posting throws, kind 1 is posted
                        // instead.
                        try {
                            Handler(Looper.getMainLooper()).post(StartServiceTask(this, 0))
                        } catch (e2: Exception) {
                            Handler(Looper.getMainLooper()).post(StartServiceTask(this, 1))
                        }

                    }
                } else {
                    switchPreferenceCompat.A(false)
                }
            }
        }


        /**
         * Must run after super.onCreate, or mPreferenceManager is null and this throws.
         */
        override fun k0(s: String?) {
            val preferenceManager = mPreferenceManager
                ?: throw java.lang.RuntimeException("This should be called after super.onCreate.")
            val context = c0()
            // e stays true through inflation and is set false only after the editor's pending
            // changes are applied.
            preferenceManager.e = true
            // Inflate the preference hierarchy and attach it to the manager.
            val preferenceInflater = PreferenceInflater(context, preferenceManager)
            val xml = context.resources.getXml(R.xml.root_preferences)
            // The XML parser is closed even when inflation throws.
            val group = try {
                preferenceInflater.c(xml)
            } finally {
                xml.close()
            }
            val screen = group as PreferenceScreen
            var preference: Preference? = screen
            screen.k(preferenceManager)

            val editor = preferenceManager.mEditor
            if (editor != null) {
                editor.apply()
            }

            preferenceManager.e = false
            // With a non-null key, the sub-screen returned by screen.A(s) becomes the root. A null
            // result or a preference that is not a PreferenceScreen throws
            // IllegalArgumentException.
            if (s != null) {
                preference = screen.A(s)
                if (preference !is PreferenceScreen) {
                    throw IllegalArgumentException("Preference object with key $s is not a PreferenceScreen")
                }
            }

            val newScreen = preference as PreferenceScreen?
            val currentManager = mPreferenceManager
            val currentScreen = currentManager.mPreferenceScreen
            // The screen is swapped only when it differs, and the old one gets n() first. Message
            // 1 is sent only when q0 is set and none is already queued, so repeated calls add no
            // duplicates.
            if (newScreen !== currentScreen) {
                if (currentScreen != null) {
                    currentScreen.n()
                }
                currentManager.mPreferenceScreen = newScreen
                if (newScreen != null) {
                    p0 = true
                    if (q0 && !mHandler.hasMessages(1)) {
                        mHandler.obtainMessage(1).sendToTarget()
                    }
                }
            }

            val activity = y() as AppCompatActivity
            val aboutPreference: Preference? = j0("ABOUT")
            if (aboutPreference != null) {
                aboutPreference.mIntent = Intent(activity, AboutAppActivity::class.java)
            }
            val removeAdsPreference: Preference? = j0("REMOVE_ADS")
            removeAdsPreference?.o = PreferenceActionListener(this, 0)
            val preference3: Preference? = j0("ADS_PREFERENCES")
            preference3?.w(
                ConsentManager.getInstance(activity)
                    .consentInformation
                    .privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
            preference3?.o = ActivityPreferenceListener(activity, 23)
            val switchPreferenceCompat: SwitchPreferenceCompat? = j0("FACE_CAM") as SwitchPreferenceCompat?
            if (switchPreferenceCompat != null) {
                // With no camera at all, the FACE_CAM switch gets w(false) and no listener.
                if ((c0()
                        .getSystemService("camera") as CameraManager).cameraIdList.isNotEmpty()
                ) {
                    switchPreferenceCompat.A(
                        AppUtils.getPreferences(c0())
                            .getBoolean("FACE_CAM", true)
                    )
                    switchPreferenceCompat.o = CallbackHub(switchPreferenceCompat, 17, this)

                } else {
                    switchPreferenceCompat.w(false)
                }
            }


            val customListPreference: CustomListPreference? = j0("AUDIO_SOURCE") as CustomListPreference?
            if (customListPreference != null) {
                // The default audio source is set only when n0 is still null, so a stored choice
                // is kept.
                if (customListPreference.n0 == null) {
                    customListPreference.D(AppUtils.getAudioSource(c0()))
                }
                customListPreference.n = PreferenceActionListener(this, 1)
            }
            val saveDirectoryOld: Preference? = j0("SAVE_DIRECTORY_OLD")
            if (saveDirectoryOld != null) {
                // Below API 29 the old directory preference is used. From 29 on it gets w(false)
                // in favour of SAVE_DIRECTORY_Q_ABOVE.
                if (!FileUtils.isApi29OrLater()) {
                    saveDirectoryOld.v(
                        FileUtils.getDisplayPath(
                            activity,
                            AppUtils.getVideoPath(activity)
                        )
                    )
                    saveDirectoryOld.o = CallbackHub(saveDirectoryOld, 18, activity)
                } else {
                    saveDirectoryOld.w(false)
                }
            }
            val saveDirectoryQAbove: ListPreference? = j0("SAVE_DIRECTORY_Q_ABOVE") as ListPreference?
            if (saveDirectoryQAbove != null) {
                // Volumes are loaded off the main thread. When a is null, the list gets w(false)
                // even on API 29 and later.
                if (FileUtils.isApi29OrLater() && saveDirectoryQAbove.a != null) {
                    FileUtils.runOffMainThread(StorageVolumesLoader(this, saveDirectoryQAbove))
                } else {
                    saveDirectoryQAbove.w(false)
                }
            }

            val customListPreference2: CustomListPreference? = j0("DEFAULT_THEME") as CustomListPreference?
            if (customListPreference2 != null) {
                customListPreference2.v(customListPreference2.B())
                customListPreference2.n = CallbackHub(customListPreference2, 19, this)
            }
            val switchPreferenceCompat2: SwitchPreferenceCompat? =
                j0("APPEAR_ON_TOP") as SwitchPreferenceCompat?
            if (switchPreferenceCompat2 != null) {
                // Below API 23 the switch gets w(false). It also gets w(false) once overlay
                // permission is already granted.
                if (FileUtils.isApi23OrLater()) {
                    switchPreferenceCompat2.A(Settings.canDrawOverlays(c0()))
                    if (Settings.canDrawOverlays(c0())) {
                        switchPreferenceCompat2.w(false)
                    }
                    switchPreferenceCompat2.o = PreferenceActionListener(this, 2)
                } else {
                    switchPreferenceCompat2.w(false)
                }
            }

        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            // Only the four video keys lead to AppUtils.showAppOpenAdIfReady, and only when w() is
            // non-null. The shape and size keys pass a new event to d_2.b().e, and all other keys
            // are ignored.
            when (key) {
                "ORIENTATION",
                "BIT_RATE",
                "FRAME_RATE",
                "VIDEO_RESOLUTION" -> {
                    val w = w()
                    if (w != null) {
                        AppUtils.showAppOpenAdIfReady(w)
                    }
                }
                "FACE_CAM_SHAPE" -> d_2.b().e(FaceCamShapeChangedEvent())
                "FACE_CAM_SIZE" -> d_2.b().e(FaceCamSizeChangedEvent())
            }
        }

        /**
         * result is ignored. Only an AUDIO_SOURCE of "2" is rechecked, and it falls back to "1"
         * when AudioSupport reports it unavailable.
         */
        override fun onResult(result: Boolean) {
            if (y() != null) {
                val customListPreference: CustomListPreference? = j0("AUDIO_SOURCE") as CustomListPreference?
                if (customListPreference == null || customListPreference.n0 != "2") {
                    return
                }
                if (!AudioSupport.isAvailable(AudioSupport.query(c0()))) {
                    customListPreference.D("1")
                }
            }
        }


    }

}
