/*
 * Routes many unrelated callbacks through one object. The three constructor values are fixed at
 * creation, and every method casts target and payload to the types that callback needs. In b,
 * onPreferenceClick and the one-argument invoke, kind picks the branch; the other methods ignore
 * it. The paths include event-store SQL work, face-cam and theme preferences, sticker text,
 * rewarded-ad timestamps, forwarding to SDK static helpers, and a consent flow. In that consent
 * flow, a CallbackHub handles the info update and another CallbackHub, passed as its payload, gets
 * the gathering result.
 */
package app.callbacks

import a4.k_2
import ads.ConsentManager
import ads.GatheringCompleteListener
import ads.ConsentCallback
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.o_2
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.impl.privacy.a.c_2
import com.google.android.gms.internal.ads.hj0
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.qualedex.facecam.screen.recorder.R
import com.qualedex.facecam.screen.recorder.view.CustomListPreference
import e4.n_2
import events.FaceCamStateEvent
import app.filepicker.FilePickerDialog
import java.io.Serializable
import overlay.StickerOverlay
import org.greenrobot.eventbus.EventBus
import app.recorder.DocumentPickedHandler
import app.recorder.FaceCamToggleHandler
import app.recorder.SettingsFragment
import sticker.TextStickerListener
import app.storage.FileUtils
import app.util.AppUtils
import app.ui.listener.BaseActivity
import z3.h_2

/**
 * target and payload are untyped, so building a hub with the wrong objects fails with
 * ClassCastException only when a callback fires, not at construction.
 */
class CallbackHub(
    val target: Any,
    val kind: Int,
    val payload: Any
) : p_2.a_2, p_2.b_2, d_2.a_2, c_2.a_2, b4.a_2, y7.a_2, n_2, ConsentInformation.OnConsentInfoUpdateSuccessListener, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, TextStickerListener {
    /**
     * Fans one value out to two listeners, target first and then payload; if the first throws, the
     * second is never called.
     */
    override fun a(value: y7.c_2) {
        val first = target as y7.a_2
        val second = payload as y7.a_2
        first.a(value)
        second.a(value)
    }

    override fun b(): Any? {
        when(kind){
            11 -> {
                val runtime = target as h_2
                val iterable = payload as Iterable<*>
                val store =  runtime.c as k_2
                // Builds and runs the DELETE only when there is at least one id; with an empty
                // iterable nothing is sent to the database and null is still returned.
                if (iterable.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " +
                            k_2.g(iterable)
                    val statement = store.a().compileStatement(sql)
                    statement.execute()
                }
                return null
            }
            else -> {
                val runtime = target as h_2
                val map = payload as Map<*, *>
                // Hands one record per map entry to the store's d. The Int value is widened to a
                // Long count, the key is used as the string, and the reason is fixed; for example,
                // the entry "x" to 3 gives count 3L. A non-Int value or non-String key throws
                // ClassCastException.
                for (entry: Map.Entry<*, *> in map.entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = x3.c_2.INVALID_PAYLOD
                    val json = entry.key as String
                    val eventStore = runtime.i as k_2
                    eventStore.d(com.applovin.exoplayer2.a.d_2(count, json, reason))
                }
                return null
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(kind){
            17 -> {
                val compat = target as SwitchPreferenceCompat
                val fragment = payload as SettingsFragment.SettingsPreferences
                if (compat.isChecked) {
                    val toggleHandler = FaceCamToggleHandler(compat, fragment)
                    // Clears any earlier pending handler first, so only the handler created by
                    // this click can be left waiting.
                    fragment.permissionCallback = null
                    // If the permission is already granted, the handler runs at once with true.
                    // Otherwise it is stored in permissionCallback and a request is made, so it is
                    // not invoked here.
                    if (FileUtils.isPermissionGranted(3, fragment.requireContext())) toggleHandler.invoke(true) else {
                        fragment.permissionCallback = toggleHandler
                        val permissions = arrayOf(FileUtils.getPermissionName(3))
                        // A detached fragment throws IllegalStateException rather than requesting,
                        // matching what requireActivity does.
                        if (fragment.host == null) {
                            throw IllegalStateException("Fragment " + fragment + " not attached to Activity")
                        } else {
                            // Request the permission through the fragment manager's result launcher
                            fragment.requestPermissions(permissions, 46)
                        }
                    }
                } else {
                    // Unchecking the switch hides the shape and size entries; missing keys are
                    // ignored, but a found preference of another type makes the cast throw.
                    val shapePreference = fragment.findPreference<Preference>("FACE_CAM_SHAPE") as CustomListPreference?
                    shapePreference?.isVisible = false
                    val sizePreference = fragment.findPreference<Preference>("FACE_CAM_SIZE") as CustomListPreference?
                    sizePreference?.isVisible = false
                }
                // Posted on every click, checked or not, carrying the switch state after the
                // click; returning false leaves the click reported as not handled.
                EventBus.getDefault().post(FaceCamStateEvent(compat.isChecked))
                return false
            }
            else ->{
                val preference1 = target as Preference
                val activity = payload as BaseActivity
                // Only constructs the picker rooted at the video path with a
                // DocumentPickedHandler; the reference is not kept here.
                FilePickerDialog(activity, AppUtils.getVideoPath(activity),
                    DocumentPickedHandler(activity, activity, preference1)
                )
                return false
            }
        }
    }

    /**
     * Maps the new value to a night mode: "-1" follows the system, "1" is light, and any other
     * string, such as "2", is dark. The summary label is set by hand, and returning true lets the
     * value be saved.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val listPreference = target as CustomListPreference
        val fragment = payload as SettingsFragment.SettingsPreferences
        val value = newValue.toString()
        val summary: String
        when {
            value.equals("-1") -> {
                summary = "Automatic"
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
                    androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            value.equals("1") -> {
                summary = "Light"
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
                    androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO)
            }
            else -> {
                summary = "Dark"
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
                    androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        listPreference.summary = summary

        // The fragment may already be detached, in which case activity is null and the ad step is
        // skipped.
        val activity = fragment.activity
        if (activity != null) {
            AppUtils.showAppOpenAdIfReady(activity)
        }
        return true
    }

    override fun onStickerTextSet(color: Int, text: String?) {
        val overlay = target as StickerOverlay
        val stickerView = payload as View
        val textView = stickerView.findViewById<TextView>(R.id.text_sticker_tv)
        // Changes the sticker only when the text view exists, the overlay still tracks this view
        // and the text is non-empty; null or "" text leaves it as it was.
        if (textView != null && overlay.stickerViews.contains(stickerView) && !TextUtils.isEmpty(text)) {
            textView.text = text
            textView.setTextColor(color)
            overlay.windowManager.updateViewLayout(stickerView, stickerView.layoutParams)
            // Stores the same view back at its own index, so the list keeps its size and order.
            val indexOf = overlay.stickerViews.indexOf(stickerView)
            if (indexOf > -1) {
                overlay.stickerViews[indexOf] = stickerView
            }
        }
    }

    fun onConsentGatheringComplete(error: FormError?) {
        val context = target as Context
        val callback = payload as (String) -> Unit
        // With no error the callback gets "PERSONALIZED" when consent isn't required or
        // purposes 1, 3 and 4 are given (hasNonPersonalizedConsent), "NON_PERSONALIZED" when only
        // the basic ads purposes are (hasPersonalizedConsent), otherwise "User does not allow
        // ads"; on error it gets the error message.
        if (error == null) {
            // Reaching this branch requires target to be an Activity; any other Context throws
            // ClassCastException.
            val activity = context as Activity
            if (ConsentManager.getInstance(activity.applicationContext).consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED &&
                !ConsentManager.hasNonPersonalizedConsent(context)) {
                if (ConsentManager.hasPersonalizedConsent(context)) {
                    callback.invoke("NON_PERSONALIZED")
                } else {
                    callback.invoke("User does not allow ads")
                }
            } else {
                callback.invoke("PERSONALIZED")
            }
        } else {
            callback.invoke(error.message)
        }
    }

    /**
     * On a reward, saves the current time under REWARDED_TIMESTAMP with apply, which writes
     * asynchronously. It then shows a toast and reports true to the callback.
     */
    override fun g(reward: hj0) {
        val activity = target as Activity
        val callback = payload as ConsentCallback
        val currentTimeMillis = System.currentTimeMillis()

        AppUtils.getPreferences(activity).edit()

            .putLong("REWARDED_TIMESTAMP", currentTimeMillis)
            .apply()

        FileUtils.showToastResId(activity, R.string.earned_reward, 1)
        callback.onResult(true)
    }

    override fun invoke(listener: Any?) {
        val eventData = target as com.applovin.exoplayer2.a.b_2.a_2
        when (kind) {
            // kind selects both the helper and the payload type; 3 and any value not listed fall
            // through to h0 with an m_2 payload.
            1 -> com.applovin.exoplayer2.a.a_2.v(eventData, payload as an.a_2, listener as com.applovin.exoplayer2.a.b_2)
            2 -> com.applovin.exoplayer2.a.a_2.g0(eventData, payload as ak, listener as com.applovin.exoplayer2.a.b_2)
            4 -> com.applovin.exoplayer2.a.a_2.W(eventData, payload as ac, listener as com.applovin.exoplayer2.a.b_2)
            5 -> com.applovin.exoplayer2.a.a_2.d0(eventData, payload as com.applovin.exoplayer2.g.a_2, listener as com.applovin.exoplayer2.a.b_2)
            6 -> com.applovin.exoplayer2.a.a_2.k(eventData, payload as am, listener as com.applovin.exoplayer2.a.b_2)
            7 -> com.applovin.exoplayer2.a.a_2.w(eventData, payload as o_2, listener as com.applovin.exoplayer2.a.b_2)
            else -> com.applovin.exoplayer2.a.a_2.h0(eventData, payload as com.applovin.exoplayer2.h.m_2, listener as com.applovin.exoplayer2.a.b_2)
        }
    }

    override fun onClick(section: com.applovin.impl.mediation.debugger.ui.d.a_2, item: com.applovin.impl.mediation.debugger.ui.d.c_2) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(target as com.applovin.impl.mediation.debugger.ui.f.a_2, payload as com.applovin.impl.sdk.n_2, section, item)
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = target as Activity
        // payload must itself be a CallbackHub. It is wrapped in a GatheringCompleteListener for
        // the form loader, which shows a form only if one is required, so the gathering result
        // reaches that second hub.
        val listener = payload as CallbackHub
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, GatheringCompleteListener(listener))
    }

    override fun onFlowCompleted(result: com.applovin.impl.privacy.a.a_2) {
        c_2.e(target as c_2, payload as c_2.a_2, result)
    }

    /**
     * Unlike the one-argument invoke, this ignores kind and casts target to a_2 instead of
     * b_2.a_2, adding the flags argument.
     */
    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.N(target as com.applovin.exoplayer2.a.a_2, payload as an, listener as com.applovin.exoplayer2.a.b_2, flags)
    }
}
