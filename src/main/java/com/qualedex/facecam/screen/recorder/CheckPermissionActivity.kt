/*
 * Walks through the checks needed before screen capture can start, then finishes and reports the
 * outcome through PermissionRequest.callback. Its first window focus schedules a
 * PermissionCheckRunnable. checkAndStart branches on API level: below 23 it goes straight to
 * capture consent and microphone checks, on 29 and later to proceedWithCapture, and in between it
 * first asks for a runtime permission. Permission requests use code 13 and park their continuation
 * in resultCallback until onRequestPermissionsResult arrives. The capture consent result is kept
 * in ProjectionHolder.intent so later runs skip the consent prompt.
 */
package com.qualedex.facecam.screen.recorder

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import app.overlay.CancelListener
import app.overlay.CheckBoxDismissListener
import app.overlay.CheckPermissionCancelListener
import app.overlay.CheckPermissionFinishCallback
import app.overlay.PermissionCheckRunnable
import app.overlay.PermissionDialogClickListener
import app.overlay.PermissionDialogClickListener2
import app.overlay.PermissionResultCallback
import app.projection.ProjectionHolder
import app.storage.FileUtils
import app.util.AppUtils
import com.applovin.exoplayer2.l.a0_2
import com.bumptech.glide.PermissionRequest

class CheckPermissionActivity : Activity() {
    /**
     * Read from the ACT_TYPE extra. Type 1 skips the audio checks in checkAndStart and
     * proceedWithCapture, and type 0 shortens the first check delay to 50 ms instead of 200 ms.
     */
    @JvmField
    var actType = 0
    /**
     * Continuation for the pending permission request, cleared at the start of every
     * requestPermission so a callback from an earlier request is never invoked for a new one.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    @JvmField
    var projectionManager: MediaProjectionManager? = null
    /**
     * Outcome of the last microphone probe, set only on the path below API 23.
     */
    @JvmField
    var recordSoundOk = true
    var checksPending: Boolean = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        this.actType = intent.getIntExtra("com.qualedex.facecam.screen.recorder.ACT_TYPE", ACT_TYPE_DEFAULT)
        projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Checks start only on the first focus gain. Clearing checksPending stops later focus
        // changes, such as a dialog closing, from restarting them.
        if (hasFocus && checksPending) {
            checksPending = false
            Handler(Looper.getMainLooper()).postDelayed(PermissionCheckRunnable(this, 0), if (this.actType == 0) 50L else 200L)
        }
    }

    fun checkAndStart() {
        // Below API 23: with no stored capture result, consent is requested with code 68. With a
        // stored result, audio is checked when the audio source setting is "1" and actType isn't
        // 1. A busy microphone shows the mic warning, a wired headset shows the headphone warning,
        // and otherwise the activity finishes and reports true.
        if (!FileUtils.isApi23OrLater()) {
            if (ProjectionHolder.intent == null) {
                startActivityForResult(projectionManager!!.createScreenCaptureIntent(), 68)
            } else {
                this.recordSoundOk = this.canRecordWithSound()
                if (this.actType != 1 && AppUtils.getAudioSource(this) == "1") {
                    if (this.recordSoundOk) {
                        if (hasWiredHeadset(this)) {
                            showHeadphoneWarning(CheckPermissionFinishCallback(this, 3))
                        } else {
                            finish()
                            val callback = PermissionRequest.callback
                            if (callback != null) {
                                callback(true)
                            }
                        }
                    } else {
                        showMicBusyWarning()
                    }
                } else {
                    finish()
                    val callback = PermissionRequest.callback
                    if (callback != null) {
                        callback(true)
                    }
                }
            }
        } else if (FileUtils.isApi29OrLater()) {
            proceedWithCapture()
        } else {
            // API 23 to 28: permission 1 is requested first, and the outcome goes to
            // PermissionResultCallback with mode 2.
            requestPermission(1, PermissionResultCallback(this, 2))
        }
    }

    fun proceedWithCapture() {
        // No audio is needed when actType is 1 or the audio source setting is "0", so only capture
        // consent is required; with consent already stored, the activity finishes and reports true
        // at once. Otherwise permission 2 is requested first.
        if (this.actType == 1 || AppUtils.getAudioSource(this) == "0") {
            if (ProjectionHolder.intent == null) {
                startActivityForResult(projectionManager!!.createScreenCaptureIntent(), 68)
            } else {
                finish()
                val callback = PermissionRequest.callback
                if (callback != null) {
                    callback(true)
                }
            }
        } else {
            requestPermission(2, PermissionResultCallback(this, 0))
        }
    }

    // Probes the microphone to find out whether another app is holding it
    fun canRecordWithSound(): Boolean {
        var canRecord = true
        // When WARN_NO_SOUND is false the microphone is never opened and the method returns true.
        if (AppUtils.getPreferences(this).getBoolean("WARN_NO_SOUND", true)) {
            // Opens a mono 44100 Hz recorder. If it is not stopped before starting, or fails to
            // enter the recording state after startRecording, the microphone counts as
            // unavailable.
            val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100)
            try {
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                    canRecord = false
                }
                audioRecord.startRecording()
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop()
                    canRecord = false
                }
                audioRecord.stop()
            } catch (e: Exception) {
                // Any exception while starting or stopping counts as unavailable; the finally
                // block still releases the recorder before the return completes.
                return false
            } finally {
                audioRecord.release()
            }
        }
        return canRecord
    }

    fun showHeadphoneWarning(finishCallback: CheckPermissionFinishCallback) {
        val checkbox: View = View.inflate(this, R.layout.checkbox_not_show, null)
        val dialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog).create()
        dialog.setTitle("Warning")
        dialog.setMessage("Please remove the headphone if you want to record device sound.\nIf you only want to record your voice, you do not need to remove the headphone.")
        dialog.setView(checkbox)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.i_understand), PermissionDialogClickListener2(dialog, this, finishCallback, 0))
        dialog.setOnCancelListener(CheckPermissionCancelListener(this, finishCallback))
        dialog.show()
        // The dismiss listener is attached after show() and receives the checkbox view with mode
        // 1, while the mic warning uses mode 0.
        dialog.setOnDismissListener(CheckBoxDismissListener(this, checkbox, 1))
    }

    fun showMicBusyWarning() {
        val checkbox: View
        var dialog: AlertDialog? = null
        checkbox = View.inflate(this, R.layout.checkbox_not_show, null)
        dialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog).create()
        dialog.setTitle("Warning")
        dialog.setMessage("Unable to record with sound because another app is using microphone,\ndo you still want to record? ")
        dialog.setView(checkbox)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), PermissionDialogClickListener(dialog, this, 0))
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.record_without_sound), PermissionDialogClickListener(dialog, this, 1))
        dialog.setOnCancelListener(CancelListener(this, 0))
        // Failures while attaching the dismiss listener or showing the dialog are swallowed, so
        // the activity does not crash here.
        try {
            dialog.setOnDismissListener(CheckBoxDismissListener(this, checkbox, 0))
        } catch (e: Exception) {
        }
        try {
            dialog.show()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 68 is the screen capture request
        if (requestCode == 68) {
            // A cancelled consent finishes the activity and reports false; nothing is stored in
            // ProjectionHolder.
            if (resultCode == RESULT_CANCELED) {
                finish()
                val callback = PermissionRequest.callback
                if (callback != null) {
                    callback(false)
                }
                return
            }
            // Only the first granted result is kept. The consent data and result code go onto a
            // fresh Intent as extras RECORDER_INTENT_DATA and RECORDER_INTENT_RESULT, and an
            // existing holder is left unchanged.
            if (ProjectionHolder.intent == null) {
                val intent = Intent()
                ProjectionHolder.intent = intent
                ProjectionHolder.intent?.putExtra("RECORDER_INTENT_DATA", data)
                ProjectionHolder.intent?.putExtra("RECORDER_INTENT_RESULT", resultCode)
            }
            // Resumes the flow after 200 ms with a PermissionCheckRunnable in mode 1.
            Handler(Looper.getMainLooper()).postDelayed(PermissionCheckRunnable(this, 1), 200)
        }
    }

    fun requestPermission(permission: Int, callback: PermissionResultCallback) {
        this.resultCallback = null
        // An already granted permission calls back synchronously with true and skips the system
        // prompt; otherwise the prompt is shown with request code 13 and the callback waits in
        // resultCallback.
        if (FileUtils.isPermissionGranted(permission, this)) {
            callback(true)
        } else {
            this.resultCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(FileUtils.getPermissionName(permission)), 13)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read, matching the single permission requested. An empty
        // result array is ignored, which leaves the callback pending.
        if (requestCode == 13 && grantResults.isNotEmpty() && this.resultCallback != null) {
            resultCallback!!.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    companion object {
        const val ACT_TYPE_DEFAULT: Int = 0

        @JvmStatic
        fun hasWiredHeadset(context: Context): Boolean {
            if (FileUtils.isApi23OrLater()) {
                if (AppUtils.getPreferences(context).getBoolean("WARN_HEADPHONE", true)) {
                    val audioDevices = a0_2.B(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    for (device in audioDevices) {
                        if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
