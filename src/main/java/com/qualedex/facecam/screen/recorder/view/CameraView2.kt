package com.qualedex.facecam.screen.recorder.view

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import app.filepicker.CameraListener
import app.filepicker.CameraSurfaceCallback
import app.filepicker.RotationListener
import app.ui.DispatchTask

/**
 * The face-cam preview: a frame holding a SurfaceView on which the chosen camera's preview runs.
 * start(id) shows the view and opens the camera; the opened camera is handed to the main thread
 * through DispatchTask (its camera branch retries a failed open and sets the preview up), and
 * CameraSurfaceCallback starts the preview once the surface is ready.
 */
class CameraView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var previewTarget: SurfaceView? = null
    var activeCamera: Camera? = null
    @JvmField
    var cameraListener: CameraListener? = null
    var rotationListener: RotationListener? = null

    /** Set while a camera is being opened or runs; cleared by stopCamera. */
    var isStarted = false
    var retryCount = 0
    var followsRotation = true
    var actualRotation = 0

    /** Settings to apply once the camera is open (the display orientation). */
    var pendingSettings = 0

    val isRunning: Boolean
        get() = isStarted

    val camera: Camera?
        get() = activeCamera

    fun setUseOrientationListener(use: Boolean) {
        followsRotation = use
    }

    fun setOnCameraListener(listener: CameraListener?) {
        cameraListener = listener
    }

    fun start(cameraId: Int) {
        visibility = VISIBLE
        startCamera(cameraId)
    }

    fun stop() {
        stopCamera()
    }

    /** Stops the camera and drops the preview surface; the view can be started again later. */
    fun release() {
        stopCamera()
        previewTarget?.let { removeView(it) }
        previewTarget = null
    }

    fun startCamera(cameraId: Int) {
        if (previewTarget == null) {
            val surface = SurfaceView(context)
            surface.holder.addCallback(CameraSurfaceCallback(this))
            addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            previewTarget = surface
        }
        pendingSettings = 1
        openCamera(cameraId)
    }

    fun openCamera(cameraId: Int) {
        isStarted = true
        val opened = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
        Handler(Looper.getMainLooper()).post(DispatchTask(this, cameraId, opened, CAMERA_OPENED))
    }

    fun stopCamera() {
        isStarted = false
        rotationListener?.disable()
        rotationListener = null
        closeCamera()
    }

    fun closeCamera() {
        val camera = activeCamera ?: return
        activeCamera = null
        try {
            camera.stopPreview()
        } catch (_: RuntimeException) {
        }
        camera.release()
    }

    fun applySettings(context: Context) {
        activeCamera?.setDisplayOrientation(actualRotation)
        pendingSettings = 0
    }

    companion object {
        /** DispatchTask's type for a camera open result. */
        const val CAMERA_OPENED = 9

        const val sharedState = 0
    }
}
