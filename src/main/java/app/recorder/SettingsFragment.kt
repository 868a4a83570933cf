package app.recorder

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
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
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import ads.ConsentCallback
import ads.ConsentManager
import app.audio.AudioSupport
import app.callbacks.CallbackHub
import app.events.FaceCamShapeChangedEvent
import app.events.FaceCamSizeChangedEvent
import app.listeners.ActivityPreferenceListener
import app.storage.FileUtils
import app.util.AppUtils
import androidx.viewbinding.ViewBindings
import com.google.android.ump.ConsentInformation
import com.qualedex.facecam.screen.recorder.AboutAppActivity
import com.qualedex.facecam.screen.recorder.R
import com.qualedex.facecam.screen.recorder.view.CustomListPreference
import java.io.File
import org.greenrobot.eventbus.EventBus

class SettingsFragment() : Fragment() {

    /**
     * Inflates without attaching. If the fragment_settings container is absent, it throws with the
     * resource name. DelayedTask kind 0 later places SettingsPreferences into that container.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_setting, group, false)

        return if (ViewBindings.findChildViewById<FrameLayout>(
                root,
                R.id.fragment_settings
            ) as FrameLayout?
            == null) root.resources.getResourceName(R.id.fragment_settings).let {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    it
                )
            )
        } else root as ConstraintLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The preferences fragment is not added here but 500 ms later by DelayedTask kind 0.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 0), 500L)
    }

    class SettingsPreferences : PreferenceFragmentCompat(),
        SharedPreferences.OnSharedPreferenceChangeListener, ConsentCallback {
        companion object {
            const val PERMISSION_REQUEST_CODE = 46

            // Free space of the storage volume at [index], formatted for display.
            @JvmStatic
            fun getStorageSizeText(index: Int, context: Context): String {
                // index must lie within storageVolumes, or the lookup throws
                // IndexOutOfBoundsException.
                val storageVolumes = (context.getSystemService(Context.STORAGE_SERVICE) as StorageManager).storageVolumes
                val manager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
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
        var permissionCallback: ((Boolean) -> Any?)? = null

        /**
         * This is the counterpart of the registration in onResume, so preference changes are heard only
         * between the two calls.
         */
        override fun onPause() {
            val defaultSharedPreferences = preferenceManager.sharedPreferences
            defaultSharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
            super.onPause()
        }


        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Only the first grant result decides. An
            // empty result array, as on a cancelled request, leaves the callback uncalled.
            if (requestCode == PERMISSION_REQUEST_CODE) {
                val length = grantResults.size
                if (length != 0) {
                    this.permissionCallback?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
                }
            }
        }


        override fun onResume() {
            super.onResume()
            val defaultSharedPreferences = preferenceManager.sharedPreferences
            defaultSharedPreferences?.registerOnSharedPreferenceChangeListener(this)

            // These values are computed again here as well as in onCreatePreferences, so purchase and consent
            // changes made while the screen was away are picked up.
            val removeAdsPreference: Preference? = findPreference("REMOVE_ADS")
            removeAdsPreference?.isVisible = !AppUtils.isPro(requireContext())
            val preference2: Preference? = findPreference("ADS_PREFERENCES")
            preference2?.isVisible = (
                ConsentManager.getInstance(requireContext())
                    .consentInformation
                    .privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
            // Settings.canDrawOverlays exists only from API 23, hence the version guard.
            val switchPreferenceCompat: SwitchPreferenceCompat? = findPreference<Preference>("APPEAR_ON_TOP") as SwitchPreferenceCompat?
            if (switchPreferenceCompat != null && FileUtils.isApi23OrLater()) {
                val canDrawOverlays = Settings.canDrawOverlays(requireContext())
                if (canDrawOverlays) {
                    if (switchPreferenceCompat.isVisible) {
                        switchPreferenceCompat.isVisible = false
                        // Once overlay permission is granted, the switch is passed false and
                        // StartServiceTask START is posted. If posting throws, START_WITH_RETRY is posted
                        // instead.
                        try {
                            Handler(Looper.getMainLooper()).post(StartServiceTask(this, StartServiceTask.START))
                        } catch (e2: Exception) {
                            Handler(Looper.getMainLooper()).post(StartServiceTask(this, StartServiceTask.START_WITH_RETRY))
                        }

                    }
                } else {
                    switchPreferenceCompat.isChecked = false
                }
            }
        }



        /**
         * Must run after super.onCreate, or mPreferenceManager is null and this throws.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            val preferenceManager = this.preferenceManager
                ?: throw java.lang.RuntimeException("This should be called after super.onCreate.")
            val context = requireContext()
            // Inflate the preference hierarchy and attach it to the manager; the editor's pending
            // changes are applied once inflation is done.
            val screen = preferenceManager.inflateFromResource(context, R.xml.root_preferences, null)
            var preference: Preference? = screen

            // With a non-null key, the sub-screen returned by screen.findPreference(rootKey) becomes the
            // root. A null result or a preference that is not a PreferenceScreen throws
            // IllegalArgumentException.
            if (rootKey != null) {
                preference = screen.findPreference(rootKey)
                if (preference !is PreferenceScreen) {
                    throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
                }
            }

            val newScreen = preference as PreferenceScreen?
            // The screen is swapped only when it differs, and the list is bound once it is ready.
            setPreferenceScreen(newScreen)


            val activity = this.activity as AppCompatActivity
            val aboutPreference: Preference? = findPreference("ABOUT")
            if (aboutPreference != null) {
                aboutPreference.intent = Intent(activity, AboutAppActivity::class.java)
            }
            val removeAdsPreference: Preference? = findPreference("REMOVE_ADS")
            removeAdsPreference?.onPreferenceClickListener = PreferenceActionListener(this, 0)
            val preference3: Preference? = findPreference("ADS_PREFERENCES")
            preference3?.isVisible = (
                ConsentManager.getInstance(activity)
                    .consentInformation
                    .privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
            preference3?.onPreferenceClickListener = ActivityPreferenceListener(activity, ActivityPreferenceListener.PRIVACY_OPTIONS)
            val switchPreferenceCompat: SwitchPreferenceCompat? = findPreference<Preference>("FACE_CAM") as SwitchPreferenceCompat?
            if (switchPreferenceCompat != null) {
                // With no camera at all, the FACE_CAM switch is hidden and gets no listener.
                if ((requireContext()
                        .getSystemService(Context.CAMERA_SERVICE) as CameraManager).cameraIdList.isNotEmpty()
                ) {
                    switchPreferenceCompat.isChecked = (
                        AppUtils.getPreferences(requireContext())
                            .getBoolean("FACE_CAM", true)
                    )
                    switchPreferenceCompat.onPreferenceClickListener = CallbackHub(switchPreferenceCompat, 17, this)

                } else {
                    switchPreferenceCompat.isVisible = false
                }
            }


            val customListPreference: CustomListPreference? = findPreference<Preference>("AUDIO_SOURCE") as CustomListPreference?
            if (customListPreference != null) {
                // The default audio source is set only when the value is still null, so a stored choice
                // is kept.
                if (customListPreference.value == null) {
                    customListPreference.value = AppUtils.getAudioSource(requireContext())
                }
                customListPreference.onPreferenceChangeListener = PreferenceActionListener(this, 1)
            }
            val saveDirectoryOld: Preference? = findPreference("SAVE_DIRECTORY_OLD")
            if (saveDirectoryOld != null) {
                // Below API 29 the old directory preference is used. From 29 on it is hidden
                // in favour of SAVE_DIRECTORY_Q_ABOVE.
                if (!FileUtils.isApi29OrLater()) {
                    saveDirectoryOld.summary = (
                        FileUtils.getDisplayPath(
                            activity,
                            AppUtils.getVideoPath(activity)
                        )
                    )
                    saveDirectoryOld.onPreferenceClickListener = CallbackHub(saveDirectoryOld, 18, activity)
                } else {
                    saveDirectoryOld.isVisible = false
                }
            }
            val saveDirectoryQAbove: ListPreference? = findPreference<Preference>("SAVE_DIRECTORY_Q_ABOVE") as ListPreference?
            if (saveDirectoryQAbove != null) {
                // Volumes are loaded off the main thread. Without a context, the list is hidden
                // even on API 29 and later.
                if (FileUtils.isApi29OrLater() && saveDirectoryQAbove.context != null) {
                    FileUtils.runOffMainThread(StorageVolumesLoader(this, saveDirectoryQAbove))
                } else {
                    saveDirectoryQAbove.isVisible = false
                }
            }

            val customListPreference2: CustomListPreference? = findPreference<Preference>("DEFAULT_THEME") as CustomListPreference?
            if (customListPreference2 != null) {
                customListPreference2.summary = customListPreference2.entry
                customListPreference2.onPreferenceChangeListener = CallbackHub(customListPreference2, 19, this)
            }
            val switchPreferenceCompat2: SwitchPreferenceCompat? =
                findPreference<Preference>("APPEAR_ON_TOP") as SwitchPreferenceCompat?
            if (switchPreferenceCompat2 != null) {
                // Below API 23 the switch is hidden. It is also hidden once overlay
                // permission is already granted.
                if (FileUtils.isApi23OrLater()) {
                    switchPreferenceCompat2.isChecked = Settings.canDrawOverlays(requireContext())
                    if (Settings.canDrawOverlays(requireContext())) {
                        switchPreferenceCompat2.isVisible = false
                    }
                    switchPreferenceCompat2.onPreferenceClickListener = PreferenceActionListener(this, 2)
                } else {
                    switchPreferenceCompat2.isVisible = false
                }
            }

        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            // Only the four video keys lead to AppUtils.showAppOpenAdIfReady, and only when there is an
            // activity. The shape and size keys post a new event on the EventBus, and all other keys
            // are ignored.
            when (key) {
                "ORIENTATION",
                "BIT_RATE",
                "FRAME_RATE",
                "VIDEO_RESOLUTION" -> {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        AppUtils.showAppOpenAdIfReady(hostActivity)
                    }
                }
                "FACE_CAM_SHAPE" -> EventBus.getDefault().post(FaceCamShapeChangedEvent())
                "FACE_CAM_SIZE" -> EventBus.getDefault().post(FaceCamSizeChangedEvent())
            }
        }

        /**
         * result is ignored. Only an AUDIO_SOURCE of "2" is rechecked, and it falls back to "1"
         * when AudioSupport reports it unavailable.
         */
        override fun onResult(result: Boolean) {
            if (activity != null) {
                val customListPreference: CustomListPreference? = findPreference<Preference>("AUDIO_SOURCE") as CustomListPreference?
                if (customListPreference == null || customListPreference.value != "2") {
                    return
                }
                if (!AudioSupport.isAvailable(AudioSupport.query(requireContext()))) {
                    customListPreference.value = "1"
                }
            }
        }


    }

}
