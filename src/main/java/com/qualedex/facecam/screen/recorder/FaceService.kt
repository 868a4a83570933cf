/*
 * Keeps a set of floating overlay windows on screen: a draggable button with a three-item child
 * menu, a close target, a countdown label and a face-camera preview. It drives screen recording
 * from these views, from notification broadcasts and from start-command actions. Starting goes
 * through a permission activity, and beginRecording runs when a StartRecordEvent arrives; pause
 * and resume act on the MediaRecorder, and stop or cancel hand the work to RecorderTask off the
 * main thread. The shared flags recordingStarted, recordingPaused and stopping decide which
 * commands take effect, and postRecordingState broadcasts them over EventBus. Overlay positions
 * are kept in preferences as fractions of the real screen size, so they can be rebuilt after
 * rotation or a restart.
 */
package com.qualedex.facecam.screen.recorder

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PixelFormat
import android.hardware.Camera
import android.hardware.display.VirtualDisplay
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.system.ErrnoException
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile

import app.storage.FileUtils

import com.applovin.impl.sdk.utils.g0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualedex.facecam.screen.recorder.view.CameraView2

import app.ui.listener.MultiEventReceiver

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe


import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Timer

import org.greenrobot.eventbus.ThreadMode

import app.overlay.CameraDragListener
import overlay.CameraStateListener
import app.overlay.ChildAnimationEndListener
import app.overlay.EmptyMediaScanListener
import app.overlay.FaceServiceTask
import app.overlay.FaceServiceUriTask
import app.overlay.FloatingClickListener
import app.overlay.FloatingDragListener
import app.overlay.RecorderTask
import overlay.RecordingTimerTask
import app.overlay.ServiceActionTask
import app.overlay.ProjectionStopCallback

import ads.AdBannerManager
import ads.AdEvent
import ads.AdHolder

import app.util.AppUtils




import events.FaceCamStateEvent
import app.events.FaceCamShapeChangedEvent
import app.events.FaceCamSizeChangedEvent
import app.event.ProgressEvent
import app.event.PausedEvent
import app.event.RecordingStateEvent
import events.RefreshEvent
import events.SavedItemEvent
import events.StartRecordEvent
import app.event.VideoDeletedEvent





import app.projection.ProjectionHolder

/**
 * onCreate builds every lateinit view and the notification objects, and the command and event
 * handlers then use them directly; only onConfigurationChanged and beginRecording check
 * isInitialized first.
 */
class FaceService : Service() {

    /**
     * releaseProjection unregisters a callback from this projection and stops it; it is assigned
     * outside the code shown here.
     */
    var mediaProjection: MediaProjection? = null

    /**
     * Written into the MediaStore "resolution" column by saveVideoToMediaStore; it stays an empty
     * string until something assigns it.
     */
    var resolution = ""

    lateinit var windowManager: WindowManager
    /**
     * hideCloseView sets this back to false at the same moment it hides and shrinks the close
     * target.
     */
    var closeShown = false

    /**
     * When true, the next onStartCommand that gets past the action switch shows childView, hides
     * the floating and close views, and clears the flag.
     */
    var childrenHidden = false
    /**
     * collapseChildren clears this; while it is true, fadeFloatingView leaves the floating button
     * at full size and opacity.
     */
    var childrenOpen = false

    /**
     * Set by startRecording and beginRecording and cleared by interruptConvert and resetViews;
     * most start-command actions check it before they do anything.
     */
    @JvmField
    var recordingStarted = false
    /**
     * Changed through updatePauseState, so the child icon, the expanded notification and
     * PausedEvent stay in step with it.
     */
    @JvmField
    var recordingPaused = false
    /**
     * stopRecording sets this before the recorder task starts, and interruptConvert or resetViews
     * clears it; while it is true, pause, resume, cancel, stop and start actions are ignored.
     */
    @JvmField
    var stopping = false

    /**
     * startRecording sets this only when the audio-source preference is "2" and the device runs
     * API 29 or later. When it is true, pause controls stay hidden and the MediaStore copy skips
     * FaceServiceUriTask.
     */
    @JvmField
    var hasAudio = false
    /**
     * Only when both this and hasAudio are true does beginRecording start audioRecord and launch
     * the WAV writer thread.
     */
    var recordAudio = false
    var tapPending = true
    /**
     * A cancelled java.util.Timer cannot take new tasks, so beginRecording creates a fresh one for
     * each recording and stopRecording cancels it.
     */
    var recordTimer: Timer? = null

    @JvmField
    var imageReader: ImageReader? = null

    /**
     * Assigned at the end of onCreate with the no-argument Handler constructor, which binds it to
     * the looper of the calling thread.
     */
    var handler: Handler? = null

    /**
     * Real display size in pixels, including system bars. Overlay positions are saved as fractions
     * of it and multiplied back, e.g. a fraction of 0.25 on a 1080-wide screen gives x = 270.
     */
    val screenSize = Point()

    /**
     * Sent to subscribers inside an AdHolder whenever an AdEvent arrives; it may be null at that
     * point.
     */
    @JvmField
    var bannerManager: AdBannerManager? = null

    /**
     * Broadcast receiver for notification actions (pause, stop, cancel)
     */
    val notificationReceiver = MultiEventReceiver(this, 10)

    /**
     * The two callbacks differ only in their integer argument. releaseProjection unregisters
     * whichever one it is given, and interruptConvert passes the recording one.
     */
    @JvmField
    val recordingProjectionCallback = ProjectionStopCallback(this, 1)
    @JvmField
    val screenshotProjectionCallback = ProjectionStopCallback(this, 0)

    lateinit var notificationManager: NotificationManager
    /**
     * Layout behind the idle notification built by AppUtils.buildNotification in onCreate,
     * interruptConvert and resetViews.
     */
    lateinit var notificationView: RemoteViews
    /**
     * beginRecording replaces this with the recording builder and interruptConvert or resetViews
     * restore the idle one; updatePauseState and updateConvertProgress rebuild whichever is
     * current and post it under id 11.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder

    lateinit var floatingView: View
    /**
     * Holds the three child buttons, which get FloatingClickListener indices 1, 2 and 3 in
     * onCreate.
     */
    lateinit var childView: View

    lateinit var floatingImage: ImageView

    lateinit var floatingText: TextView

    lateinit var childImage1: ImageView

    lateinit var childImage2: ImageView

    lateinit var childImage3: ImageView

    lateinit var closeView: View

    /**
     * beginRecording hides this label, and onCreate leaves it at 60% opacity, centred on screen.
     */
    lateinit var countdownText: TextView
    lateinit var camView: CameraView2


    /**
     * releaseProjection releases this display unless it is asked to keep it.
     */
    var virtualDisplay: VirtualDisplay? = null

    /**
     * beginRecording insists this is non-null, since checkNotNull throws IllegalStateException,
     * while updatePauseState simply skips it when it is null.
     */
    var expandedNotificationView: RemoteViews? = null

    /* Screen recording */
    @JvmField
    var mediaRecorder: MediaRecorder? = null
    @JvmField
    var videoFileName: String = ""
    var mergedVideoPath: String = ""

    /* Audio recording */

    @JvmField
    var audioRecord: AudioRecord? = null
    /**
     * Loop condition of recordAudioLoop; beginRecording sets it before starting the thread, and
     * the loop clears it itself once the WAV size limit is reached.
     */
    @JvmField
    var audioCapturing = false
    /**
     * Filled in by recordAudioLoop with the full path of the WAV file it is writing.
     */
    var audioPath: String = ""

    /**
     * These two fixed values make recordAudioLoop write a 16-bit, 2-channel header; any other
     * encoding or mask would make it throw IllegalArgumentException.
     */
    val audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    val audioChannelConfig = AudioFormat.CHANNEL_IN_STEREO

    /**
     * interruptConvert and resetViews call this with 0 to reset the on-button timer when a
     * recording ends.
     */
    fun updateElapsedText(elapsed: Long) {
        floatingText.text = FileUtils.formatDuration(elapsed)
    }

    /**
     * The event only opens or closes the preview while a recording is running; when idle the
     * preview is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cameraEnabled(cameraEnabledEvent: FaceCamStateEvent) {
        if (recordingStarted) {
            if (cameraEnabledEvent.enabled) {
                openCamera()
            } else {
                closeCamera()
            }
        }
    }

    /**
     * Recomputes the preview window from the saved shape and size and restarts the camera. With
     * the default size preference (150 dp), and if dpToPx returns 300, shape "3,4" gives width
     * 300*3/4+1 = 226 and height 300.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cameraRatioChanged(cameraRatioEvent: FaceCamShapeChangedEvent) {
        val shape = AppUtils.getFaceCamShape(this)

        val width: Int
        val height: Int
        // "3,4" makes the window portrait and "4,3" landscape; any other value makes it square.
        if (shape == "3,4") {
            width = AppUtils.dpToPx(getFaceCamSize(this)) * 3 / 4 + 1
            height = AppUtils.dpToPx(getFaceCamSize(this))
        } else if (shape == "4,3") {
            width = AppUtils.dpToPx(getFaceCamSize(this))
            height = AppUtils.dpToPx(getFaceCamSize(this)) * 3 / 4 + 1
        } else {
            width = AppUtils.dpToPx(getFaceCamSize(this))
            height = width
        }


        // The cast holds because onCreate gives camView its params from createLayoutParams.
        val layoutParams = camView.layoutParams as WindowManager.LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        // updateOverlayLayout only applies the new size while the view is attached; openCamera
        // then restarts the preview so it fills the resized window.
        updateOverlayLayout(camView, layoutParams)
        openCamera()
    }

    /**
     * Runs the same size calculation as cameraRatioChanged, so a size change keeps the current
     * shape.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cameraSizeChanged(cameraSizeEvent: FaceCamSizeChangedEvent) {
        val shape = AppUtils.getFaceCamShape(this)
        val width: Int
        val height: Int
        if (shape == "3,4") {
            width = AppUtils.dpToPx(getFaceCamSize(this)) * 3 / 4 + 1
            height = AppUtils.dpToPx(getFaceCamSize(this))
        } else if (shape == "4,3") {
            width = AppUtils.dpToPx(getFaceCamSize(this))
            height = AppUtils.dpToPx(getFaceCamSize(this)) * 3 / 4 + 1
        } else {
            width = AppUtils.dpToPx(getFaceCamSize(this))
            height = width
        }

        val layoutParams = camView.layoutParams as WindowManager.LayoutParams

        layoutParams.width = width
        layoutParams.height = height
        updateOverlayLayout(camView, layoutParams)
        openCamera()
    }

    /**
     * Windows added later sit above earlier ones, so the floating button ends up over the camera
     * preview. The first exception, such as adding a view that is already attached, stops the
     * sequence and is swallowed, so the remaining views are not added.
     */
    fun addOverlayViews() {
        try {
            windowManager.addView(childView, childView.layoutParams)
            windowManager.addView(closeView, closeView.layoutParams)
            windowManager.addView(countdownText, countdownText.layoutParams)
            windowManager.addView(camView, camView.layoutParams)
            windowManager.addView(floatingView, floatingView.layoutParams)
        } catch (_: Exception) {
        }
    }

    fun postRecordingState() {
        // Two separate events carry the running/stopping/audio state and the pause state to
        // subscribers.
        EventBus.getDefault().post(RecordingStateEvent(recordingStarted, stopping, hasAudio))
        EventBus.getDefault().post(PausedEvent(recordingPaused))
    }

    /**
     * The camera is closed first so the preview does not keep running while the recorder task
     * tears the recording down with ServiceActionTask index 0.
     */
    fun cancelRecording() {
        closeCamera()
        stopRecording(ServiceActionTask(this, 0))
    }

    /**
     * On API 34 and later it clears ProjectionHolder.intent before the permission activity starts,
     * and the request is stored in the static PermissionRequest.callback.
     */
    fun startPermissionCheck(startType: Int, request: ServiceActionTask) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ProjectionHolder.intent = null
        }

        com.bumptech.glide.PermissionRequest.callback = request

        val intent = Intent(this, CheckPermissionActivity::class.java)

        // An activity started from a Service needs FLAG_ACTIVITY_NEW_TASK;
        // FLAG_ACTIVITY_NO_HISTORY is added only on API 24 or later.
        intent.setFlags(if (FileUtils.isApi24OrLater()) Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK else Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        // Only startType 1 adds the ACT_TYPE extra; startRecording passes 0, so its intent carries
        // no extra.
        if (startType == 1) {
            intent.putExtra("com.qualedex.facecam.screen.recorder.ACT_TYPE", 1)
        }

        startActivity(intent)
    }

    /**
     * Marks the recording as started and asks for the needed permissions
     */
    fun startRecording() {
        // The flag is raised before permissions are granted, so repeated START_RECORD actions in
        // the meantime take the else branch in onStartCommand.
        recordingStarted = true

        // Audio-source preference "2" counts as audio only from API 29 on; on older devices
        // hasAudio stays false.
        val isMicSource = AppUtils.getAudioSource(this) == "2"
        hasAudio = isMicSource && FileUtils.isApi29OrLater()

        startPermissionCheck(0, ServiceActionTask(this, 1))
    }

    /**
     * Does what resetViews does and also releases the projection and its virtual display by
     * passing false with the recording callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun interruptConvert(refreshEvent: RefreshEvent) {
        notificationBuilder = AppUtils.buildNotification(this, notificationManager, notificationView)

        recordingStarted = false
        stopping = false

        FileUtils.showView(floatingView)
        floatingText.visibility = View.INVISIBLE
        FileUtils.showView(floatingImage)
        childImage1.setImageResource(R.drawable.ic_record_white)
        childImage2.setImageResource(R.drawable.ic_home_white)

        FileUtils.showView(childImage2)
        FileUtils.showView(childImage3)

        releaseProjection(false, recordingProjectionCallback)

        updateElapsedText(0L)
        postRecordingState()
    }

    /**
     * Posts FaceServiceTask index 2 to the main looper, so callers on any thread, such as
     * saveVideoToMediaStore or onDestroy, can trigger it.
     */
    fun postMainUpdate() {
        Handler(Looper.getMainLooper()).post(FaceServiceTask(this, 2))
    }

    /**
     * Does nothing when the preview is not running, so it is safe to call repeatedly before stop
     * or cancel.
     */
    fun closeCamera() {
        if (camView.isRunning) {
            camView.stop()
            FileUtils.makeInvisible(camView)
        }
    }

    /**
     * The slide direction depends on which half of the screen the button is in. For example, x =
     * 900 on a 1080-wide screen is past 540, so the children move by positive x offsets. Only
     * childImage1's animation carries a ChildAnimationEndListener, so one end callback fires per
     * collapse, with index 0 on the right side and 1 on the left.
     */
    fun collapseChildren() {
        childrenOpen = false
        val params = floatingView.layoutParams as WindowManager.LayoutParams
        if (params.x > screenSize.x / 2) {
            childImage1.animate()
                .translationX(this.resources.getDimension(R.dimen.dp72))
                .setListener(ChildAnimationEndListener(this, 0))
            childImage2.animate().translationX(this.resources.getDimension(R.dimen.dp52))
            childImage2.animate().translationY(this.resources.getDimension(R.dimen.dp64))
            childImage3.animate().translationX(this.resources.getDimension(R.dimen.dp52))
            childImage3.animate().translationY(-this.resources.getDimension(R.dimen.dp64))
        } else {
            childImage1.animate().translationX(-this.resources.getDimension(R.dimen.dp72))
                .setListener(ChildAnimationEndListener(this, 1))
            childImage2.animate().translationX(-this.resources.getDimension(R.dimen.dp52))
            childImage2.animate().translationY(this.resources.getDimension(R.dimen.dp64))
            childImage3.animate().translationX(-this.resources.getDimension(R.dimen.dp52))
            childImage3.animate().translationY(-this.resources.getDimension(R.dimen.dp64))
        }
        // Puts back the idle icon of the floating button once the menu closes.
        floatingImage.setImageResource(R.drawable.ic_recorder_white)
    }

    /**
     * Cancelling any running animation before zeroing the scale stops an in-flight show animation
     * from undoing the hide.
     */
    fun hideCloseView() {
        closeShown = false
        closeView.animate().cancel()
        FileUtils.makeInvisible(closeView)
        closeView.scaleX = 0.0f
        closeView.scaleY = 0.0f
    }

    /**
     * After a 2-second delay the button shrinks to 70% at 60% opacity and moves 20 px toward its
     * edge, positive on the right half and negative on the left. The earlier animation is
     * cancelled so each call restarts the delay.
     */
    fun fadeFloatingView() {
        val params = floatingView.layoutParams as WindowManager.LayoutParams
        if (!childrenOpen) {
            floatingView.animate().cancel()

            val animator = floatingView.animate()
            animator.translationX(if (params.x > screenSize.x / 2) 20.0f else -20.0f)
            animator.alpha(0.6f)
            animator.scaleX(0.7f)
            animator.scaleY(0.7f)
            animator.setStartDelay(2000L)
            animator.start()
        }
    }

    /**
     * Rebuilds overlay positions for the new screen size. The isInitialized and attachment checks
     * make it return early when the views were never created or never added.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)

        if (!::windowManager.isInitialized) return

        val display = windowManager.defaultDisplay
        // The size is refreshed before any stored fraction is turned back into pixels.
        display.getRealSize(screenSize)

        if (!::floatingView.isInitialized || !floatingView.isAttachedToWindow) return

        if (floatingView.layoutParams == null) return

        // The menu is collapsed because the child offsets depend on which side the button sits,
        // and that may change with the new width.
        collapseChildren()

        val params = floatingView.layoutParams as WindowManager.LayoutParams

        // Restore position
        val displayWidth = this.screenSize.x
        val fX = AppUtils.getFloatingX(this)

        params.x = (fX * displayWidth).toInt()

        // onCreate stores FLOATING_Y whenever the floating X preference is -1, so this normally
        // parses a real fraction rather than the "-1" default.
        val fY = AppUtils.getPreferences(this).getString("FLOATING_Y", "-1")!!.toFloat()

        params.y = (fY * screenSize.y).toInt()

        windowManager.updateViewLayout(floatingView, params)
        // Snapping re-aligns the button to the nearer edge of the new width and saves the
        // corrected fractions.
        snapToEdge(params.x)

        val closeParams = closeView.layoutParams as WindowManager.LayoutParams

        // The close target is centred horizontally at two thirds of the height: on 1080x2400 with
        // a 144 px target, x = (1080-144)/2 = 468 and y = 2400/3*2 = 1600.
        closeParams.x = (screenSize.x - closeParams.width) / 2
        closeParams.y = screenSize.y / 3 * 2

        windowManager.updateViewLayout(closeView, closeParams)
    }

    /**
     * Builds every view, layout parameter and listener used by the rest of the service. Views are
     * only attached here when overlay drawing is allowed; otherwise onStartCommand tries again
     * later.
     */
    override fun onCreate() {
        super.onCreate()

        // Registered before any view exists, so an event delivered during the rest of onCreate
        // could reach handlers that use lateinit views; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // Notification setup
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationView = RemoteViews(packageName, R.layout.notification_float)

        notificationBuilder = AppUtils.buildNotification(this, notificationManager, notificationView)

        // Window manager
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        // Register notification broadcast receiver
        val receiverFilter =
            IntentFilter("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION")
        // Registers the receiver as not exported from API 26 on, so only broadcasts from this app
        // reach it.
        if (FileUtils.isApi26OrLater()) registerReceiver(notificationReceiver, receiverFilter, RECEIVER_NOT_EXPORTED) else registerReceiver(notificationReceiver, receiverFilter)

        // Display metrics
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay

        // Set full display size
        defaultDisplay.getRealSize(screenSize)

        // Initialize overlay layout params
        val floatingLayoutParams = createLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // The CENTER gravity replaces TOP|START from createLayoutParams, so
        // the countdown sits in the middle of the screen.
        val timerLayoutParams = createLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // CENTER replaces the TOP|START gravity set by createLayoutParams, so the x and y offsets
        // of this window count from the screen centre.
        timerLayoutParams.gravity = Gravity.CENTER

        // The close target is a fixed 48 dp square, and its position is worked out from that
        // width.
        val deleteLayoutParams =
            createLayoutParams(AppUtils.dpToPx(48), AppUtils.dpToPx(48))

        deleteLayoutParams.x = (screenSize.x - deleteLayoutParams.width) / 2
        deleteLayoutParams.y = screenSize.y / 3 * 2

        val childLayoutParams = createLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // "-1" means no camera position has been saved yet; in that case both fractions are seeded
        // with 0 so the preview starts at the top-left corner.
        val savedX =
            AppUtils.getPreferences(this).getString("FACE_CAM_X_FLOAT", "-1")!!
                .toFloat()

        if (savedX == -1f) {
            AppUtils.getPreferences(this).edit().putString("FACE_CAM_X_FLOAT", 0.0f.toString())
                .apply()
            AppUtils.getPreferences(this).edit().putString("FACE_CAM_Y_FLOAT", 0.0f.toString())
                .apply()
        }

        // Same shape-to-size rule as cameraRatioChanged, applied to the initial preview window.
        val shape = AppUtils.getFaceCamShape(this)

        val width: Int
        val height: Int
        if (shape == "3,4") {
            width = AppUtils.dpToPx(getFaceCamSize(this)) * 3 / 4 + 1
            height = AppUtils.dpToPx(getFaceCamSize(this))
        } else if (shape == "4,3") {
            width = AppUtils.dpToPx(getFaceCamSize(this))
            height = AppUtils.dpToPx(getFaceCamSize(this)) * 3 / 4 + 1
        } else {
            width = AppUtils.dpToPx(getFaceCamSize(this))
            height = width
        }

        val cameraLayoutParams =
            createLayoutParams(width, height)

        // Set cam position from saved fraction
        val posCX = (AppUtils.getPreferences(this)
            .getString("FACE_CAM_X_FLOAT", "-1")!!.toFloat()
                ) * this.screenSize.x

        // Fraction times screen width, truncated: 0.5 on a 1080-wide screen gives x = 540.
        cameraLayoutParams.x = posCX.toInt()

        val posCY = (AppUtils.getPreferences(this)
            .getString("FACE_CAM_Y_FLOAT", "-1")!!.toFloat()
                ) * this.screenSize.y
        cameraLayoutParams.y = posCY.toInt()

        // Inflate overlay views
        floatingView = View.inflate(this, R.layout.layout_float, null)
        floatingImage = floatingView.findViewById(R.id.iv_floating)
        floatingText = floatingView.findViewById(R.id.tv_floating)

        childView = View.inflate(this, R.layout.layout_float_child2, null)
        childImage1 = childView.findViewById(R.id.iv_child_1)
        childImage2 = childView.findViewById(R.id.iv_child_2)
        childImage3 = childView.findViewById(R.id.iv_child_3)

        closeView = View.inflate(this, R.layout.layout_float_close, null)

        countdownText = View.inflate(this, R.layout.layout_float_countdown, null) as TextView

        camView = View.inflate(this, R.layout.layout_camera, null) as CameraView2


        // Here the freshly inflated view has not been measured, so its width and height read 0; on
        // a 1080x2400 screen this stores an X fraction of 1.0 and a Y fraction of 0.5.
        if (AppUtils.getFloatingX(this) == -1.0f) {
            AppUtils.setFloatingX(
                this,
                ((screenSize.x - floatingView.width).toFloat() / screenSize.x.toFloat())
            )
            AppUtils.getPreferences(this).edit().putString(
                "FLOATING_Y",
                (((screenSize.y - floatingView.height) / 2).toFloat() / screenSize.y.toFloat()).toString()
            ).apply()
        }

        val floatX = AppUtils.getFloatingX(this)
        val posX = floatX * screenSize.x

        floatingLayoutParams.x = posX.toInt()

        val floatY = AppUtils.getPreferences(this).getString("FLOATING_Y", "-1")!!.toFloat()
        val posY = floatY * screenSize.y

        floatingLayoutParams.y = posY.toInt()

        // Each view keeps its own params because addOverlayViews passes view.layoutParams to
        // addView.
        floatingView.layoutParams = floatingLayoutParams
        childView.layoutParams = childLayoutParams
        closeView.layoutParams = deleteLayoutParams
        countdownText.layoutParams = timerLayoutParams

        camView.layoutParams = cameraLayoutParams

        // Overlay permission is treated as missing on API 23 or later when canDrawOverlays returns
        // false or throws; below API 23 the views are always added.
        val needsPermission = FileUtils.isApi23OrLater() && !try {
            Settings.canDrawOverlays(this)
        } catch (_: Exception) {
            false
        }

        if (!needsPermission) {
            addOverlayViews()
        }

        // Kotlin Ref holders give the drag listener mutable state that lasts between touch events;
        // the same floating and close params objects are shared with it, so its changes move these
        // windows.
        val floatXState = Ref.FloatRef()
        val floatYState = Ref.FloatRef()
        val floatTouchXState = Ref.FloatRef()
        val floatTouchYState = Ref.FloatRef()
        floatingView.setOnTouchListener(
            FloatingDragListener(
                this,
                floatXState,
                floatingLayoutParams,
                floatYState,
                floatTouchXState,
                floatTouchYState,
                deleteLayoutParams
            )
        )

        // Camera overlay setup
        camView.visibility = View.INVISIBLE
        // Turns off the preview's own orientation listener; CameraStateListener receives the
        // camera callbacks.
        camView.setUseOrientationListener(false)

        camView.setOnCameraListener(CameraStateListener(this))

        // Show correct floating icon
        if (this.recordingStarted) {
            FileUtils.showView(floatingText)
            floatingImage.visibility = View.INVISIBLE
        } else {
            floatingText.visibility = View.INVISIBLE
            FileUtils.showView(floatingImage)
        }

        countdownText.alpha = 0.6f
        countdownText.visibility = View.INVISIBLE
        closeView.alpha = 0.6f

        // Leaves the close target hidden at scale 0, the starting point for a later show
        // animation.
        hideCloseView()

        childView.visibility = View.INVISIBLE

        // Starts the delayed shrink-and-fade as soon as the service is created.
        fadeFloatingView()

        // Separate raw-coordinate holders for the camera drag, which also receives the
        // cameraLayoutParams instance it moves.
        val camRawX = Ref.FloatRef()
        val camRawY = Ref.FloatRef()
        camView.setOnTouchListener(
            CameraDragListener(
                camRawX,
                cameraLayoutParams,
                camRawY,
                this
            )
        )

        // One listener class serves all four buttons, told apart by index 0 for the main button
        // and 1 to 3 for the children.
        floatingView.setOnClickListener(FloatingClickListener(this, 0))
        childImage1.setOnClickListener(FloatingClickListener(this, 1))
        childImage2.setOnClickListener(FloatingClickListener(this, 2))
        childImage3.setOnClickListener(FloatingClickListener(this, 3))

        // onCreate runs on the main thread, so this handler posts to the main looper.
        this.handler = Handler()
    }

    /**
     * Unregisters listeners and saves the camera overlay position
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(notificationReceiver)

        if (camView.isAttachedToWindow) {
            val cameraParams = camView.layoutParams as WindowManager.LayoutParams
            val posX =
                cameraParams.x.toFloat() / screenSize.x.toFloat()
            AppUtils.getPreferences(this).edit()
                .putString("FACE_CAM_X_FLOAT", posX.toString()).apply()
            val posY =
                cameraParams.y.toFloat() / screenSize.y.toFloat()
            AppUtils.getPreferences(this).edit()
                .putString("FACE_CAM_Y_FLOAT", posY.toString()).apply()
        }

        FileUtils.logInfo("onDestroy service")

        postMainUpdate()

        super.onDestroy()
    }

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Service start command
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A system restart of a sticky service can deliver a null intent; that case returns
        // START_STICKY_COMPATIBILITY without touching the views.
        if (intent == null) {
            return Service.START_STICKY_COMPATIBILITY
        }

        val action = intent.action

        if (action != null) {
            when (action) {
                "ACT_SHOW_NOTIFICATION" -> {
                    // The idle notification is rebuilt only outside a recording, so the recording
                    // notification is not replaced while one runs.
                    if (!this.recordingStarted) {
                        notificationBuilder = AppUtils.buildNotification(this, notificationManager, notificationView)
                    }
                    return Service.START_STICKY
                }

                "PAUSE_RECORD" -> {
                    // Pause is accepted only from a running, unpaused recording that is not
                    // already stopping.
                    if (this.recordingStarted && !this.recordingPaused && !stopping) {
                        pauseRecording()
                    }
                    return Service.START_STICKY
                }

                "RESUME_RECORD" -> {
                    if (this.recordingStarted && this.recordingPaused && !stopping) {
                        resumeRecording()
                    }
                    return Service.START_STICKY
                }

                "CANCEL_RECORD" -> {
                    // The camera closes and the recorder task runs with ServiceActionTask index 0,
                    // the same path pauseRecording and resumeRecording use on failure.
                    if (this.recordingStarted && !stopping) {
                        cancelRecording()
                    }
                    return Service.START_STICKY
                }

                "INFO_RECORD" -> {
                    // Lets other components ask for the current state without changing it.
                    postRecordingState()
                    return Service.START_STICKY
                }

                "STOP_RECORD" -> {
                    // Closes the preview, posts FaceServiceTask index 1 to the main looper, then
                    // starts the stop with ServiceActionTask index 3.
                    if (this.recordingStarted && !stopping) {
                        closeCamera()
                        Handler(Looper.getMainLooper()).post(FaceServiceTask(this, 1))
                        stopRecording(ServiceActionTask(this, 3))
                    }
                    return Service.START_STICKY
                }

                "START_RECORD" -> {
                    // Ignored while stopping; otherwise an idle service starts the permission
                    // flow.
                    if (!stopping) {
                        if (!this.recordingStarted) {
                            startRecording()
                        } else {
                            this.recordingStarted = false
                        }
                    }
                    return Service.START_STICKY
                }
            }
        }

        // Attach views if they were removed (e.g. from re-open)
        if (!floatingView.isAttachedToWindow) {
            val needsPermission = FileUtils.isApi23OrLater() && !try {
                Settings.canDrawOverlays(this)
            } catch (_: Exception) {
                false
            }

            if (!needsPermission) {
                addOverlayViews()
            }
        }

        // Show hidden children view
        if (childrenHidden) {
            childrenHidden = false
            FileUtils.showView(childView)
            floatingView.visibility = View.INVISIBLE
            closeView.visibility = View.INVISIBLE
        }

        return Service.START_STICKY
    }

    /**
     * Skips the camera when the FACE_CAM preference is off, which it is not by default, or when
     * the preview window is not attached. A running preview is stopped first so the camera can
     * restart at a new window size.
     */
    fun openCamera() {
        if (!AppUtils.getPreferences(this).getBoolean("FACE_CAM", true)) {
            return
        }

        if (!camView.isAttachedToWindow) {
            return
        }

        try {
            if (camView.isRunning) {
                camView.stop()
            }

            // Front camera when there is more than one, otherwise the back one
            var cameraDirection = Camera.CameraInfo.CAMERA_FACING_FRONT
            // Front camera when more than one exists, back camera otherwise: 2 cameras pick the
            // front one, 1 camera picks the back one.
            if (Camera.getNumberOfCameras() <= 1) {
                cameraDirection = Camera.CameraInfo.CAMERA_FACING_BACK
            }

            // Find the camera ID for the specified direction
            var cameraId = -1

            // The first camera facing the chosen way wins; if none matches, cameraId stays -1 and
            // is passed to start as it is.
            for (i in 0 until Camera.getNumberOfCameras()) {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(i, info)
                if (info.facing == cameraDirection) {
                    cameraId = i
                    break
                }
            }

            // An exception from the lookup or from start is reported only as a short toast.
            camView.start(cameraId)
        } catch (_: Exception) {
            FileUtils.showToastResId(
                this,
                R.string.failed_to_open_camera,
                Toast.LENGTH_SHORT
            )
        }
    }

    /* Events */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdEvent(adEvent: AdEvent) {
        // Replies to any AdEvent by posting the current bannerManager, even when it is null.
        FileUtils.logInfo("bannerManager null = " + (bannerManager == null))
        EventBus.getDefault().post(AdHolder(bannerManager))
    }

    /**
     * A MediaRecorder error shows a toast and cancels the recording, yet updatePauseState(true)
     * still runs afterwards. With no recorder, only the pause state changes.
     */
    fun pauseRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder!!.pause()
            }
        } catch (_: Exception) {
            FileUtils.showErrorToast(this, "Recording canceled")
            cancelRecording()
        }
        updatePauseState(true)
    }

    /**
     * Snaps to the edge on the side of x and saves both fractions. For example, a 1080-wide screen
     * with a 144 px button and x = 600 past the 540 midpoint gives params.x = 936 and a stored X
     * fraction of 936/1080 ≈ 0.867.
     */
    fun snapToEdge(x: Int) {
        val params = floatingView.layoutParams as WindowManager.LayoutParams
        val midX = screenSize.x / 2

        if (x <= midX) {
            params.x = 0
            AppUtils.setFloatingX(this, 0.0f)
        } else {
            params.x = screenSize.x - floatingView.width
            AppUtils.setFloatingX(
                this,
                ((screenSize.x - floatingView.width).toFloat() / screenSize.x.toFloat())
            )
        }
        updateOverlayLayout(floatingView, params)
        // The vertical position is saved unchanged, as a fraction of the current height.
        val fY = (params.y.toFloat()) / (screenSize.y.toFloat())
        AppUtils.getPreferences(this).edit().putString("FLOATING_Y", fY.toString()).apply()
    }

    /**
     * Same failure handling as pauseRecording, then flips the pause state back to false.
     */
    fun resumeRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder!!.resume()
            }
        } catch (_: Exception) {
            FileUtils.showErrorToast(this, "Recording canceled")
            cancelRecording()
        }
        updatePauseState(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartRecordEvent(startRecordEvent: StartRecordEvent) {
        // The recording itself begins only when this event arrives, after the permission flow
        // started by startRecording.
        beginRecording()
    }

    /**
     * Records audio from the AudioRecord into a WAV file and fills in
     * the size fields of the header once recording has ended.
     */
    @Throws(IOException::class)
    fun recordAudioLoop() {
        // Twice the minimum buffer for 44.1 kHz at the fixed channel mask and encoding, which also
        // sets how many bytes each read returns at most.
        val sizeInBytes = AudioRecord.getMinBufferSize(
            44100,
            audioChannelConfig,
            audioEncoding
        ) * 2 //bufferSizeInBytes

        val buffer = ByteArray(sizeInBytes)

        val dirPath: String
        // API 29 and later write to the cache directory; older versions use the video directory,
        // and mkdir creates only its last path segment.
        if (FileUtils.isApi29OrLater()) {
            dirPath = cacheDir.toString()
        } else {
            val dir = File(AppUtils.getVideoPath(this))
            if (!dir.exists()) {
                dir.mkdir()
            }
            dirPath = dir.absolutePath
        }

        val fileName = FileUtils.generateTimestampName()

        audioPath = "$dirPath/wav_$fileName.wav"

        // Below API 29, a path on the SD card is opened through its DocumentFile. If the lookup or
        // the descriptor fails, the plain file path is used instead.
        val outStream = if (!FileUtils.isApi29OrLater() && FileUtils.isPathOnSdCard(
                this,
                audioPath
            )
        ) {
            val saveDir =
                FileUtils.findDocumentFileForPath(
                    this,
                    FileUtils.getParentPath(audioPath)
                )
            val saveFile =
                saveDir?.findFile(
                    FileUtils.getLastPathSegment(audioPath)
                )
            try {
                val pfd = contentResolver.openFileDescriptor(
                    saveFile!!.uri, "w"
                )
                FileOutputStream(pfd!!.fileDescriptor)
            } catch (_: Exception) {
                FileOutputStream(audioPath)
            }
        } else {
            FileOutputStream(audioPath)
        }

        // Create file if not exists
        val wavFile = File(audioPath)
        wavFile.createNewFile()

        // Only mono and stereo masks are mapped to a channel count; with the fixed stereo mask
        // this yields 2.
        val audioChannels: Int
        when (audioChannelConfig) {
            AudioFormat.CHANNEL_IN_MONO -> {
                audioChannels = 1
            }

            AudioFormat.CHANNEL_IN_STEREO -> {
                audioChannels = 2
            }

            else -> throw java.lang.IllegalArgumentException("Unacceptable channel mask")
        }

        // Bits per sample come from the encoding; with the fixed 16-bit encoding this yields 16.
        val audioFormatBits: Int
        when (audioEncoding) {
            AudioFormat.ENCODING_PCM_8BIT -> {
                audioFormatBits = 8
            }

            AudioFormat.ENCODING_PCM_16BIT -> {
                audioFormatBits = 16
            }

            AudioFormat.ENCODING_PCM_FLOAT -> {
                audioFormatBits = 32
            }

            else -> throw java.lang.IllegalArgumentException("Unacceptable encoding")
        }

        // Channels, sample rate, byte rate, block align, bits per sample
        val header = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(audioChannels.toShort())
            .putInt(44100)
            .putInt(44100 * audioChannels * (audioFormatBits / 8))
            .putShort((audioChannels * (audioFormatBits / 8)).toShort())
            .putShort(audioFormatBits.toShort())
            .array()

        // The header adds up to 44 bytes: 12 for the RIFF/WAVE tag and size, 24 for the fmt chunk
        // and 8 for the data tag and its size, which is why the data size is computed as the file
        // length minus 44.
        outStream.write(
            byteArrayOf(
                'R'.code.toByte(),
                'I'.code.toByte(),
                'F'.code.toByte(),
                'F'.code.toByte(),
                0x00,
                0x00,
                0x00,
                0x00,  /* file size, filled in later */
                'W'.code.toByte(),
                'A'.code.toByte(),
                'V'.code.toByte(),
                'E'.code.toByte(),
                'f'.code.toByte(),
                'm'.code.toByte(),
                't'.code.toByte(),
                ' '.code.toByte(),
                0x10,
                0,
                0,
                0,  /* fmt chunk size */
                1,
                0,  /* PCM format */
                header[0],
                header[1],
                header[2],
                header[3],
                header[4],
                header[5],
                header[6],
                header[7],
                header[8],
                header[9],
                header[10],
                header[11],
                header[12],
                header[13],
                'd'.code.toByte(),
                'a'.code.toByte(),
                't'.code.toByte(),
                'a'.code.toByte(),
                0x00,
                0x00,
                0x00,
                0x00  /* number of bytes that follows */
            )
        )

        // 4294967295 is 2^32 - 1, the largest value an unsigned 32-bit WAV size field can hold.
        val MAX_BYTES = 4294967295L
        // Write loop
        var bytesRead = 0L
        while (audioCapturing) {
            // A negative result is an AudioRecord error code; it is not written and the loop keeps
            // reading.
            val result = audioRecord!!.read(buffer, 0, sizeInBytes)

            val newTotal = result + bytesRead
            // When a read would push the total over the limit, bytes are written one at a time
            // until the count passes the limit, and the flag is cleared so the loop ends.
            if (newTotal > MAX_BYTES) { // Write as much as the WAV size limit allows and quit
                var i = 0
                while (i < result && bytesRead <= MAX_BYTES) {
                    outStream.write(buffer[i].toInt())
                    i++
                    bytesRead = bytesRead + 1
                }
                this.audioCapturing = false
                continue
            }
            if (result >= 0) {
                outStream.write(buffer, 0, result)
                bytesRead = newTotal
            }
        }
        try {
            // The stream is closed before the header is patched so every buffered byte is counted
            // in wavFile.length().
            outStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Update headers
        val sizes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt((wavFile.length() - 8).toInt()) // ChunkSize
            .putInt((wavFile.length() - 44).toInt()) // Subchunk2Size
            .array()

        // Offsets 4 and 40 are where the RIFF size and the data size sit in the 44-byte header
        // written above.
        val accessWavFile = RandomAccessFile(wavFile, "rw")
        try {
            accessWavFile.seek(4) // Update ChunkSize
            accessWavFile.write(sizes, 0, 4)
            accessWavFile.seek(40) // Update Subchunk2Size
            accessWavFile.write(sizes, 4, 4)
        } finally {
            try {
                accessWavFile.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Paused shows the record icon and the "resume" label, and running shows the pause icon and
     * label, so each control offers the opposite action. The current builder is then posted again
     * under id 11.
     */
    fun updatePauseState(recordingPaused: Boolean) {
        this.recordingPaused = recordingPaused

        val notifIcon = if (recordingPaused) R.drawable.ic_record_blue else R.drawable.ic_pause_blue
        val notifText = getString(if (recordingPaused) R.string.resume else R.string.pause)
        val iconRes = if (recordingPaused) R.drawable.ic_record_white else R.drawable.ic_pause_white

        childImage2.setImageResource(iconRes)

        if (expandedNotificationView != null) {
            expandedNotificationView!!.setTextViewCompoundDrawablesRelative(
                R.id.tv_pause_recording,
                0, notifIcon,
                0, 0
            )
        }
        if (expandedNotificationView != null) {
            expandedNotificationView!!.setTextViewText(R.id.tv_pause_recording, notifText)
        }
        notificationManager.notify(
            11,
            notificationBuilder.build()
        )
        EventBus.getDefault().post(PausedEvent(recordingPaused))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConvertProgress(cEvent: ProgressEvent) {
        // For example, progress 40 shows "Processing video… 40/100" in the notification posted
        // under id 11.
        notificationBuilder.setContentText("Processing video… " + cEvent.progress + "/100")

        notificationManager.notify(
            11,
            notificationBuilder.build()
        )
    }

    /**
     * Pro users get a delay of DEFAULT_VALUE (0 ms) and others 300 ms before a g0_2 runnable built
     * from the path and flag runs on the main looper.
     */
    fun scheduleSave(path: String, isVideo: Boolean) {
        val delay: Long = if (AppUtils.isPro(this)) {
            FaceService.DEFAULT_VALUE.toLong()
        } else {
            300
        }

        Handler(Looper.getMainLooper()).postDelayed(
            g0_2(this, path, isVideo),
            delay
        )
    }

    /**
     * The order matters: flags and the state event first, then MediaRecorder.start. Audio, timer,
     * view changes and the foreground notification follow only if the start succeeds.
     */
    fun beginRecording() {
        countdownText.visibility = View.INVISIBLE


        recordingStarted = true

        // openCamera does nothing when the face-cam preference is off or the preview is not
        // attached.
        openCamera()

        fadeFloatingView()

        recordingPaused = false
        postRecordingState()

        // Start media recorder
        try {
            // An IllegalStateException from start is sent to Crashlytics, shown as a toast and
            // followed by cancelRecording; the early return keeps the timer and audio thread from
            // starting.
            if (mediaRecorder != null) {
                mediaRecorder!!.start()
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FileUtils.showToast(
                Toast.LENGTH_SHORT,
                this,
                "An error occurred, cannot start the recording"
            )
            cancelRecording()
            return
        }

        // Start audio thread
        if (recordAudio && hasAudio) {
            // audioRecord must already exist here, and audioCapturing is set before the thread
            // starts so the write loop's first check passes.
            audioRecord!!.startRecording()
            audioCapturing = true
            // call audio loop thread
            Thread(FaceServiceTask(this, 0)).start()
        }

        // Timer
        recordTimer = Timer()
        // A shared LongRef lets each timer tick keep a running total; the first tick comes after 1
        // s, then every 1 s.
        val elapsed = Ref.LongRef()
        recordTimer!!.scheduleAtFixedRate(
            RecordingTimerTask(
                this,
                elapsed
            ), 1000, 1000
        )

        // The menu icons switch to stop and pause. The pause child is hidden below API 24, where
        // MediaRecorder.pause does not exist, and when hasAudio is true.
        if (::floatingText.isInitialized) {
            floatingImage.visibility = View.INVISIBLE
            FileUtils.showView(floatingText)

            childImage1.setImageResource(R.drawable.ic_stop_white)
            childImage2.setImageResource(R.drawable.ic_pause_white)

            if (!FileUtils.isApi24OrLater() || hasAudio) {
                childImage2.visibility = View.INVISIBLE
            }

            if (FileUtils.shouldHideScreenshot()) {
                childImage3.visibility = View.INVISIBLE
            }
        }

        // With HIDE_RECORDING set, the floating button keeps whatever visibility it already had.
        if (!AppUtils.getPreferences(this).getBoolean("HIDE_RECORDING", false)) {
            FileUtils.showView(floatingView)
        }

        val mgr = notificationManager
        // Throws IllegalStateException if the expanded layout was never created, after the
        // recording has already started.
        val notifView = checkNotNull(expandedNotificationView)
        val isOldDevice = !FileUtils.isApi24OrLater()
        val hidePause = isOldDevice || hasAudio
        // All three buttons send the same action and differ by an int extra and request code. The
        // distinct request codes keep the PendingIntents apart, because extras do not count in
        // PendingIntent matching.
        val pauseIntent = Intent("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION")
        val pausePending = PendingIntent.getBroadcast(
            this,
            6,
            pauseIntent.putExtra(
                "com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION",
                6
            ),
            if (FileUtils.isApi23OrLater()) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val stopIntent = Intent("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION")
        val stopPending = PendingIntent.getBroadcast(
            this,
            7,
            stopIntent.putExtra(
                "com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION",
                7
            ),
            if (FileUtils.isApi23OrLater()) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val screenshotIntent = Intent("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION")
        val screenshotPending = PendingIntent.getBroadcast(
            this,
            2,
            screenshotIntent.putExtra(
                "com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION",
                2
            ),
            if (FileUtils.isApi23OrLater()) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val overlayBuilder = AppUtils.createNotificationBuilder(this, mgr)
        overlayBuilder.setContent(notifView)
        overlayBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notifView.setOnClickPendingIntent(R.id.tv_pause_recording, pausePending)
        notifView.setOnClickPendingIntent(R.id.tv_stop_recording, stopPending)
        notifView.setOnClickPendingIntent(R.id.tv_screenshot_recording, screenshotPending)

        // The notification hides the pause button under the same rule as the floating menu, and
        // the screenshot button under shouldHideScreenshot.
        if (hidePause) {
            notifView.setViewVisibility(R.id.tv_pause_recording, View.GONE)
        }

        if (FileUtils.shouldHideScreenshot()) {
            notifView.setViewVisibility(R.id.tv_screenshot_recording, View.GONE)
        }
        // The recording builder is stored after the service goes foreground, so pause and progress
        // updates rebuild this notification rather than the idle one.
        AppUtils.startForegroundNotification(this, overlayBuilder, mgr)
        notificationBuilder = overlayBuilder
    }

    /**
     * The callback is always unregistered; with preserveVirtualDisplay true, the display and
     * projection are left running.
     */
    fun releaseProjection(preserveVirtualDisplay: Boolean, callback: ProjectionStopCallback) {
        if (mediaProjection != null) {
            mediaProjection!!.unregisterCallback(callback)
        }

        if (!preserveVirtualDisplay) {
            if (virtualDisplay != null) {
                virtualDisplay!!.release()
            }

            // An exception from stopping the projection is swallowed so the caller carries on.
            try {
                if (mediaProjection != null) {
                    mediaProjection!!.stop()
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * stopping is raised first so incoming commands are ignored while RecorderTask runs off the
     * main thread. It receives a BooleanRef that starts as true and the completion callback.
     */
    fun stopRecording(callback: (Boolean) -> Unit) {
        stopping = true
        if (recordTimer != null) {
            recordTimer!!.cancel()
        }

        val showImage = Ref.BooleanRef()
        showImage.element = true

        FileUtils.runOffMainThread(
            RecorderTask(
                this,
                showImage,
                callback,
                0
            )
        )
    }

    /**
     * Updating a view that is not attached would throw, so detached views are skipped and their
     * params apply when they are next added.
     */
    fun updateOverlayLayout(view: View, params: ViewGroup.LayoutParams) {
        if (view.isAttachedToWindow) {
            windowManager.updateViewLayout(view, params)
        }
    }

    companion object {
        /**
         * Used by scheduleSave as the zero delay for pro users.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Paths outside app storage, or any path when isSdCardPrimaryStorage holds, are created
         * with mkdirs. Other paths go through the document provider. Every failure shows a toast
         * and returns false.
         */
        @JvmStatic
        fun ensureSaveDirectory(service: FaceService, savePath: String): Boolean {
            try {
                if (!FileUtils.isPathOnSdCard(
                        service,
                        savePath
                    ) || FileUtils.isSdCardPrimaryStorage(service)
                ) {
                    val targetDir = File(savePath)
                    if (targetDir.mkdirs()) {
                        return true
                    }
                    FileUtils.showToastResId(
                        service,
                        R.string.unknown_error_occurred,
                        Toast.LENGTH_SHORT
                    )
                    return false
                } else {
                    val suffix = FileUtils.getParentPath(savePath)
                    val parentDoc = FileUtils.findDocumentFileForPath(service, suffix)
                    var saveDir: DocumentFile? = null
                    if (parentDoc != null) {
                        val dirName = FileUtils.getLastPathSegment(savePath)
                        val parentTree = parentDoc as DocumentFile
                        val parentContext: Context
                        val parentUri: Uri
                        // Only a tree URI can take a new child; any other URI throws
                        // UnsupportedOperationException, which the generic catch turns into an
                        // error toast and false.
                        when (if (DocumentsContract.isTreeUri(parentTree.uri)) 1 else 0) {
                            0 -> throw UnsupportedOperationException()
                            else -> {
                                parentContext = service
                                parentUri = parentTree.uri
                            }
                        }
                        // Create the directory through the document provider
                        val dirUri: Uri? = try {
                            // The directory MIME type makes the provider create a folder rather
                            // than a file; a failure here gives null, which leads to the toast
                            // below.
                            DocumentsContract.createDocument(
                                parentContext.contentResolver,
                                parentUri,
                                "vnd.android.document/directory",
                                dirName
                            )
                        } catch (_: Exception) {
                            null
                        }
                        if (dirUri != null) {
                            saveDir = DocumentFile.fromSingleUri(parentContext, dirUri)
                        }
                    }
                    if (saveDir == null) {
                        FileUtils.showToastResId(
                            service,
                            R.string.unknown_error_occurred,
                            Toast.LENGTH_SHORT
                        )
                        return false
                    }
                    return true
                }
            } catch (e: SecurityException) {
                FileUtils.showErrorToast(service, e.toString())
                return false
            } catch (e: Exception) {
                FileUtils.showErrorToast(service, e.toString())
                return false
            }
        }


        @JvmStatic
        fun saveVideoToMediaStore(service: FaceService, videoPath: String): Boolean {
            // If the saved volume name fails, the first external volume is stored in
            // SAVE_DIRECTORY_Q_ABOVE and used instead; MediaStore.getExternalVolumeNames needs API
            // 29.
            val videoCollection = try {
                val volumeName = AppUtils.getSaveDirectoryAboveQ(service)
                MediaStore.Video.Media.getContentUri(volumeName)
            } catch (_: Exception) {
                val volumeNames = MediaStore.getExternalVolumeNames(service)
                val firstVolume = volumeNames.elementAt(0)
                AppUtils.getPreferences(service).edit()
                    .putString("SAVE_DIRECTORY_Q_ABOVE", firstVolume).apply()
                FileUtils.showToast(Toast.LENGTH_SHORT, service, "Saved in Internal Storage")
                val defaultVolumeNames = MediaStore.getExternalVolumeNames(service)
                val defaultVolume = defaultVolumeNames.elementAt(0)
                MediaStore.Video.Media.getContentUri(defaultVolume)
            }

            val fileName = FileUtils.getLastPathSegment(videoPath)

            // Insert new record
            val newValues = ContentValues()
            // The keys are the MediaStore column names for display name, title, MIME type and
            // resolution.
            newValues.put("_display_name", fileName)
            newValues.put("title", fileName)
            newValues.put("mime_type", FileUtils.getMimeType(fileName))
            newValues.put("resolution", service.resolution)

            val insertedUri = try {
                service.contentResolver.insert(videoCollection, newValues)
            } catch (_: Exception) {
                null
            }

            // A null insert, whether returned or caused by an exception, posts the main-thread
            // update and an error toast.
            if (insertedUri == null) {
                service.postMainUpdate()
                FileUtils.showErrorToast(service, "Video not saved")
            } else {
                val sourceFile = File(videoPath)
                // A missing source file ends with false, with no toast and the inserted row left
                // in place.
                if (sourceFile.exists()) {
                    val outStream = service.contentResolver.openOutputStream(insertedUri)
                    val inStream = FileInputStream(sourceFile)

                    // A failed copy keeps the source file, posts no saved event and answers false.
                    try {
                        // ErrnoException and IOException post different FaceServiceTask indices, 8
                        // and 9, so the main thread can react to each failure in its own way.
                        AppUtils.copyStream(inStream, outStream!!)
                    } catch (_: ErrnoException) {
                        Handler(Looper.getMainLooper()).post(FaceServiceTask(service, 8))
                        inStream.close()
                        outStream?.close()
                        return false
                    } catch (_: IOException) {
                        Handler(Looper.getMainLooper()).post(FaceServiceTask(service, 9))
                        inStream.close()
                        outStream?.close()
                        return false
                    }


                    // Remove the source file
                    File(videoPath).delete()

                    // Recordings with hasAudio skip FaceServiceUriTask; the others post it with
                    // the new URI.
                    if (!service.hasAudio) {
                        Handler(Looper.getMainLooper()).post(
                            FaceServiceUriTask(service, insertedUri, 1)
                        )
                    }
                    // The saved-item event carries the new content URI as a string.
                    EventBus.getDefault().post(SavedItemEvent(insertedUri.toString()))

                    // Make video visible in file manager
                    MediaScannerConnection.scanFile(
                        service.applicationContext,
                        arrayOf(insertedUri.toString()),
                        arrayOf<String?>(FileUtils.getMimeType(insertedUri.toString())),
                        EmptyMediaScanListener()
                    )

                    // Posted with false after every successful copy, before the streams are
                    // closed.
                    EventBus.getDefault().post(VideoDeletedEvent(false))


                    if (outStream != null) {
                        try {
                            outStream.close()
                        } catch (_: Exception) {
                        }
                    }


                    try {
                        inStream.close()
                    } catch (_: Exception) {
                    }
                    return true
                }
            }
            return false
        }


        /**
         * Puts the idle notification and menu icons back and clears the recording flags, the same
         * as interruptConvert but leaving the projection alone.
         */
        @JvmStatic
        fun resetViews(service: FaceService) {
            service.notificationBuilder = AppUtils.buildNotification(service, service.notificationManager, service.notificationView)

            service.recordingStarted = false
            service.stopping = false

            FileUtils.showView(service.floatingView)
            FileUtils.makeInvisible(service.floatingText)
            FileUtils.showView(service.floatingImage)
            service.childImage1.setImageResource(R.drawable.ic_record_white)
            service.childImage2.setImageResource(R.drawable.ic_home_white)

            FileUtils.showView(service.childImage2)
            FileUtils.showView(service.childImage3)

            service.updateElapsedText(0L)
            service.postRecordingState()
        }

        @JvmStatic
        fun createLayoutParams(width: Int, height: Int): WindowManager.LayoutParams {
            val overlayType = if (FileUtils.isApi26OrLater())
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
            val flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            val overlayLayoutParams =
                WindowManager.LayoutParams(width, height, overlayType, flags, PixelFormat.TRANSLUCENT)
            overlayLayoutParams.gravity = Gravity.TOP or Gravity.START
            return overlayLayoutParams
        }

        @JvmStatic
        fun getFaceCamSize(context: Context): Int {
            val pref = AppUtils.getPreferences(context).getString("FACE_CAM_SIZE", "2")!!
            return when (pref.toInt()) {
                0 -> 100
                1 -> 125
                3 -> 175
                4 -> 200
                else -> 150
            }
        }
    }
}
