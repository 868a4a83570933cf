/*
 * Robolectric tests of CheckPermissionActivity. The activity asks in turn for the runtime
 * permissions that the FACE_CAM and AUDIO_SOURCE preferences call for, then for screen-capture
 * consent, and reports each outcome to PermissionRequest.callback. open launches it with an
 * ACT_TYPE extra and gives it window focus, grant answers one pending permission request, and the
 * consent answer arrives as an activity result. A granted consent leaves its result code and data
 * in ProjectionHolder.intent, which tearDown clears along with the callback.
 */
package com.qualedex.facecam.screen.recorder

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.CheckBox
import app.overlay.CheckPermissionFinishCallback
import app.projection.ProjectionHolder
import app.util.AppUtils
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
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckPermissionActivityTest {
    /**
     * A getter, so each use fetches the preferences from the current application.
     */
    private val prefs get() = AppUtils.getPreferences(RuntimeEnvironment.getApplication())
    private val results = ArrayList<Boolean>()

    @Before
    fun setUp() {
        // Every answer the activity gives is appended here, in order.
        com.bumptech.glide.PermissionRequest.callback = { results.add(it) }
    }

    @After
    fun tearDown() {
        com.bumptech.glide.PermissionRequest.callback = null
        ProjectionHolder.intent = null
    }

    private fun open(type: Int = 0): CheckPermissionActivity {
        val activity = Robolectric.buildActivity(CheckPermissionActivity::class.java,
            Intent().putExtra("com.qualedex.facecam.screen.recorder.ACT_TYPE", type)).setup().get()
        activity.onWindowFocusChanged(true)
        // Idling 300 ms of looper time lets work posted after the focus change run, so the first
        // permission request is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity
    }

    private fun grant(activity: CheckPermissionActivity, permission: String) {
        // Exactly one permission must be pending, and it must be the expected one.
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        // The shadow grant makes later permission checks pass, and the result call with request
        // code 13 moves the activity on to its next step.
        activity.onRequestPermissionsResult(13, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun asksForCameraAndMicrophoneThenCaptureConsentAndAnswersTrue() {
        // Face cam on and audio source 1 mean the camera is asked for first, then the microphone.
        prefs.edit().putBoolean("FACE_CAM", true).putString("AUDIO_SOURCE", "1").apply()
        val activity = open()
        grant(activity, Manifest.permission.CAMERA)
        grant(activity, Manifest.permission.RECORD_AUDIO)

        val consent = shadowOf(activity).nextStartedActivityForResult
        // The consent request goes out with request code 68.
        assertEquals(68, consent.requestCode)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // The OK result code and the consent's data are stored for the recorder to use.
        assertEquals(Activity.RESULT_OK, ProjectionHolder.intent!!.getIntExtra("RECORDER_INTENT_RESULT", 0))
        assertNotNull(ProjectionHolder.intent!!.getParcelableExtra<Intent>("RECORDER_INTENT_DATA"))
        assertEquals(listOf(true), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedCameraTurnsTheFaceCamOffAndDeclinedConsentAnswersFalse() {
        prefs.edit().putBoolean("FACE_CAM", true).putString("AUDIO_SOURCE", "0").apply()
        val activity = open()
        // Denying the camera turns FACE_CAM off; with audio source 0 no microphone request
        // follows, so consent comes next.
        activity.onRequestPermissionsResult(13, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(prefs.getBoolean("FACE_CAM", true))

        val consent = shadowOf(activity).nextStartedActivityForResult
        // A cancelled consent answers false and still finishes the activity.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(false), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun microphoneAndHeadphoneWarningsAnswerAndRememberTheirCheckbox() {
        prefs.edit().putBoolean("FACE_CAM", false).putString("AUDIO_SOURCE", "0").apply()
        val activity = open(type = 1)

        activity.showMicBusyWarning()
        var dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Checking the box before confirming stores WARN_NO_SOUND as false.
        dialog.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("WARN_NO_SOUND", true))

        activity.showHeadphoneWarning(CheckPermissionFinishCallback(activity, 0))
        dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Confirming the headphone warning stores WARN_HEADPHONE as true without any box being
        // checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("WARN_HEADPHONE", false))
        // Both confirmed warnings must have answered true.
        assertTrue(results.all { it } && results.size >= 2)
    }
}
