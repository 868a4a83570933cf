/*
 * Wraps a target object, an int and an optional second value in a Runnable whose run method picks
 * an action by type. The actions deliver a result to a callback, forward to static helpers of the
 * bundled ad and media libraries, show a toast, set a list preference summary, or finish opening a
 * camera on a camera view. Callers fix the type at construction, and the secondary constructor
 * takes the same values with arg2 before arg1. Each branch casts obj and arg2 to the types it
 * expects, so a mismatched value throws ClassCastException only when the task runs.
 */
package app.ui

import android.content.Context
import android.hardware.Camera
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.preference.ListPreference
import app.filepicker.CameraErrorListener
import app.filepicker.RotationListener
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.utils.m_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.qualedex.facecam.screen.recorder.view.CameraView2
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs one of several deferred actions; [type] selects the action, the other values are its inputs.
 */
class DispatchTask(
    val obj: Any,
    val arg1: Int,
    val arg2: Any?,
    val type: Int
) : Runnable {

    /**
     * Takes the same fields as the primary constructor, only reordered, so call sites can pass the
     * nullable value before the int.
     */
    constructor(obj: Any, arg2: Any?, arg1: Int, type: Int) : this(obj, arg1, arg2, type)

    override fun run() {
        when (type) {
            // Type 0 reaches the callback through the source's callback property, while type 1
            // receives the callback directly as obj.
            0 -> {
                (obj as ResultSource).callback.onResult(arg1, arg2)
            }
            1 -> {
                (obj as ResultCallback).onResult(arg1, arg2)
            }
            // Types 2 to 6 only forward obj, arg1 and arg2, each cast to the expected type, to
            // static helpers; arg2 may be null in each of them.
            2 -> {
                com.applovin.exoplayer2.d.g_2.a_2.b(
                    obj as com.applovin.exoplayer2.d.g_2.a_2,
                    arg2 as com.applovin.exoplayer2.d.g_2?,
                    arg1
                )
            }
            3 -> {
                p_2.b(obj as CopyOnWriteArraySet<*>, arg1, arg2 as p_2.a_2?)
            }
            4 -> {
                m_2.A(obj as AppLovinPostbackListener, arg2 as String?, arg1)
            }
            5 -> {
                m_2.s(obj as AppLovinAdRewardListener, arg2 as AppLovinAd?, arg1)
            }
            6 -> {
                MaxAdPlacer.c(obj as MaxAdPlacer, arg1, arg2 as Collection<*>?)
            }
            7 -> {
                // arg1 is the toast duration and arg2 must be a non-null String. Below API 30 the
                // toast's default view can still be reached, so its message TextView is centered;
                // from API 30 on the text is shown unchanged.
                Toast.makeText(obj as Context, arg2 as String, arg1).also { t ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Center the message text
                        (t.view?.findViewById<TextView>(android.R.id.message) as TextView).gravity = Gravity.CENTER
                    }
                }
                    .show()
            }
            8 -> {
                val preference = obj as ListPreference
                val entries = arg2 as ArrayList<*>
                // arg1 indexes arg2, so an index outside the list throws
                // IndexOutOfBoundsException, and an entry that is not a CharSequence throws
                // ClassCastException.
                preference.setSummary(entries[arg1] as CharSequence)
            }
            else -> {
                (obj as CameraView2).run {
                    // Any type other than 0 to 8 lands here, and arg2 holds the result of opening
                    // camera id arg1, which is null when opening failed.
                    val camera = arg2 as Camera?
                    if (isStarted) {
                        // On failure the view reopens camera arg1 only while a preview target
                        // exists and no camera is active, at most three times in a row, because a
                        // successful open resets retryCount.
                        if (camera == null) {
                            // Opening failed: retry a limited number of times
                            if (previewTarget != null && activeCamera == null && retryCount < 3) {
                                isStarted = false
                                openCamera(arg1)
                                retryCount++
                            }
                        } else {
                            retryCount = 0
                            activeCamera = camera
                            camera.setErrorCallback(CameraErrorListener(this))
                            val viewContext = context
                            // A view without a context closes the new camera instead of
                            // configuring it.
                            if (viewContext == null) {
                                closeCamera()
                            } else {
                                if (followsRotation) {
                                    val defaultDisplay =
                                        (viewContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                                    val rotationListener = RotationListener(
                                        viewContext,
                                        defaultDisplay.rotation,
                                        defaultDisplay,
                                        this,
                                        arg1
                                    )
                                    this.rotationListener = rotationListener
                                    rotationListener.enable()
                                }
                                val cameraInfo = Camera.CameraInfo()
                                Camera.getCameraInfo(arg1, cameraInfo)
                                // A front camera's sensor orientation is shifted by 180 degrees
                                // before the display rotation is subtracted.
                                var orientation = cameraInfo.orientation
                                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                    orientation -= 180
                                }
                                val displayRotation =
                                    (viewContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
                                // Display rotation constant to degrees
                                val degrees = when (displayRotation) {
                                    1 -> 90
                                    2 -> 180
                                    3 -> 270
                                    else -> 0
                                }
                                // For example, a back camera with orientation 90 on display
                                // rotation 1 (90 degrees) gives (90 - 90 + 360) % 360 = 0. A front
                                // camera with orientation 270 becomes 90, and on rotation 3 it
                                // gives (90 - 270 + 360) % 360 = 180.
                                actualRotation = (orientation - degrees + 360) % 360
                                // Settings queued while the camera was opening are applied only
                                // once both a camera and a context exist.
                                if (pendingSettings > 0) {
                                    applySettings(viewContext)
                                }
                            }
                        }
                    } else {
                        // If the view was stopped before the open finished, the delivered camera
                        // is released rather than kept.
                        camera?.release()
                    }
                }
            }
        }
    }

}
