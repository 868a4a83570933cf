/*
 * Robolectric tests that drive FaceService through onStartCommand actions, notification
 * broadcasts, and clicks and touches on its overlay windows. They check the service's
 * notification, recorder, files and EventBus posts. Screen-capture consent is simulated:
 * grantCapture stores a consent intent carrying a binder-backed IMediaProjection proxy in
 * ProjectionHolder.intent, then invokes the PermissionRequest.callback the service left. Saving
 * goes through FakeMediaProvider or UnwritableMediaProvider registered under the media authority.
 * The Events subscriber, registered in setUp and unregistered in tearDown, collects state, pause,
 * save and image posts, and background work is waited for with await.
 */
package com.qualedex.facecam.screen.recorder

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.hardware.Camera
import android.media.AudioAttributes
import android.media.AudioPlaybackCaptureConfiguration
import android.media.MediaRecorder
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.event.PausedEvent
import app.event.RecordingStateEvent
import app.events.FaceCamShapeChangedEvent
import app.datastore.StoreTask
import app.events.ImageDeletedEvent
import app.overlay.BackgroundTask
import app.overlay.LayoutCompat
import app.projection.ProjectionHolder
import app.util.AppUtils
import events.SavedItemEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Rows that FaceService inserts into MediaStore, each with its file. */
open class FakeMediaProvider : ContentProvider() {
    /**
     * Inserted values in order; the returned URI ends in the new row count, so the first insert
     * gives .../1.
     */
    val rows = ArrayList<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows.add(values!!)
        return Uri.withAppendedPath(uri, rows.size.toString())
    }
    /**
     * Each row's file lives in the cache directory as media_ plus that count, so the first saved
     * file is media_1.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "media_" + uri.lastPathSegment), ParcelFileDescriptor.parseMode(mode))
    /**
     * Query, type, update and delete do nothing, answering null or 0.
     */
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
}

/** A MediaStore whose files take no bytes, as on a failing storage. */
class UnwritableMediaProvider : FakeMediaProvider() {
    /**
     * The file is created empty and opened read-only, so writing a copy into it fails.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "media_" + uri.lastPathSegment).apply { createNewFile() }, ParcelFileDescriptor.MODE_READ_ONLY)
}

@RunWith(RobolectricTestRunner::class)
class FaceServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs get() = AppUtils.getPreferences(app)
    /**
     * One subscriber per test; its lists only grow, so assertions look at the last or single
     * entries.
     */
    private val events = Events()

    class Events {
        // Every recording-state event, in posting order.
        val states = ArrayList<RecordingStateEvent>()
        val paused = ArrayList<Boolean>()
        val saved = ArrayList<String>()
        // Counts ImageDeletedEvent posts.
        var imagesChanged = 0
        @Subscribe fun onState(e: RecordingStateEvent) { states.add(e) }
        @Subscribe fun onPaused(e: PausedEvent) { paused.add(e.paused) }
        @Subscribe fun onSaved(e: SavedItemEvent) { saved.add(e.path) }
        @Subscribe fun onImages(e: ImageDeletedEvent) { imagesChanged++ }
    }

    @Before
    fun setUp() {
        // Lets the service add its overlay windows.
        ShadowSettings.setCanDrawOverlays(true)
        EventBus.getDefault().register(events)
        // Baseline for every test: no countdown, audio source 0, face cam off; apply updates the
        // in-memory preferences at once, so the service sees them.
        prefs.edit().putString("COUNTDOWN", "0").putString("AUDIO_SOURCE", "0").putBoolean("FACE_CAM", false).apply()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        // Static state shared by the service and the permission flow is reset so it cannot leak
        // into the next test.
        com.bumptech.glide.PermissionRequest.callback = null
        ProjectionHolder.intent = null
    }

    private fun start(): FaceService {
        // Creates the service and sends one start command with id 1; idling then runs what it
        // posted while starting.
        val service = Robolectric.buildService(FaceService::class.java).create().startCommand(0, 1).get()
        idle()
        return service
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while background work runs, until done() holds. */
    private fun await(done: () -> Boolean) {
        // At most 200 rounds, each 50 ms of looper time and 20 ms of real sleep so other threads
        // get to run; after that the wait fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("background work did not finish")
    }

    /**
     * Sends an action straight to onStartCommand with start id 2.
     */
    private fun command(service: FaceService, action: String) =
        service.onStartCommand(Intent(app, FaceService::class.java).setAction(action), 0, 2)

    /** The screen-capture consent's data, with a projection that works here. */
    private fun captureData(): Intent {
        val binder = Binder()
        // The proxy answers asBinder with the binder, echoes the flags given to
        // applyVirtualDisplayFlags, returns true from boolean methods, 0 from int ones and null
        // otherwise.
        val impl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, m, args ->
            when {
                m.name == "asBinder" -> binder
                m.name == "applyVirtualDisplayFlags" -> args[0]
                m.returnType == java.lang.Boolean.TYPE -> true
                m.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as IMediaProjection
        // Attaching the proxy lets the binder be turned back into this IMediaProjection
        // in-process.
        binder.attachInterface(impl, "android.media.projection.IMediaProjection")
        return Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder) })
    }

    /** The screen-capture grant that CheckPermissionActivity stores. */
    private fun grantCapture(granted: Boolean = true) {
        // Both extras are set with RESULT_OK as the result code, in the shape
        // CheckPermissionActivity stores.
        ProjectionHolder.intent = Intent().putExtra("RECORDER_INTENT_DATA", captureData()).putExtra("RECORDER_INTENT_RESULT", Activity.RESULT_OK)
        // The !! throws if the service has not set the callback.
        com.bumptech.glide.PermissionRequest.callback!!.invoke(granted)
        idle()
    }

    private fun record(service: FaceService) {
        command(service, "START_RECORD")
        // Takes the consent activity off the started-activity queue so later checks see only newer
        // starts.
        shadowOf(app).nextStartedActivity
        grantCapture()
    }

    private fun notification(id: Int) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    @Test
    fun startPostsTheNotificationAndAddsTheOverlayWindows() {
        val service = start()
        // Starting posts notification 11 and uses it for the foreground state.
        assertNotNull(notification(11))
        assertEquals(11, shadowOf(service).lastForegroundNotificationId)
        // The two-argument startForeground the service calls needs a target below 34.
        assertEquals(33, app.applicationInfo.targetSdkVersion)
        // Every overlay view, the countdown and camera views included, is added to the window at
        // start.
        for (view in listOf(service.floatingView, service.childView, service.closeView, service.countdownText, service.camView)) {
            assertTrue(view.isAttachedToWindow)
        }
        // At start the face cam X fraction is stored as 0.0 and the bubble's Y is stored too.
        assertEquals("0.0", prefs.getString("FACE_CAM_X_FLOAT", null))
        assertNotNull(prefs.getString("FLOATING_Y", null))
    }

    @Test
    fun showNotificationPostsTheIdleNotificationAgain() {
        val service = start()
        // After every notification is cancelled, the action brings id 11 back.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        command(service, "ACT_SHOW_NOTIFICATION")
        assertNotNull(notification(11))
    }

    @Test
    fun startRecordAsksForConsentThenRecordsWithTheSettings() {
        prefs.edit().putString("VIDEO_RESOLUTION", "240").putString("BIT_RATE", "4000000").putString("FRAME_RATE", "24").apply()
        val service = start()
        command(service, "START_RECORD")
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(CheckPermissionActivity::class.java.name, asked.component!!.className)
        // The consent activity is started from the service, so it needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(asked.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        grantCapture()
        val recorder = shadowOf(service.mediaRecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.videoSource)
        assertEquals(MediaRecorder.VideoEncoder.H264, recorder.videoEncoder)
        assertEquals(4000000, recorder.videoEncodingBitRate)
        assertEquals(24, recorder.videoFrameRate)
        // The short side is the resolution setting, the long side follows the screen's aspect.
        assertEquals(240, recorder.videoWidth)
        // With the 320 × 470 screen this is 240 × 470 / 320 = 352 by integer division.
        assertEquals(240 * 470 / 320, recorder.videoHeight)
        // The video is written to the cache directory as eight digits, an underscore, six digits
        // and .mp4.
        assertTrue(Regex(Regex.escape(app.cacheDir.toString()) + "/\\d{8}_\\d{6}\\.mp4").matches(recorder.outputPath))
        assertEquals(R.layout.notification_record, service.expandedNotificationView!!.layoutId)
        // The last state posted reports recording.
        assertTrue(events.states.last().recording)
    }

    @Test
    fun countdownDelaysTheRecording() {
        prefs.edit().putString("COUNTDOWN", "2").apply()
        val service = start()
        record(service)
        assertEquals(View.VISIBLE, service.countdownText.visibility)
        // With a two-second countdown the recorder is prepared but not started; after three
        // seconds it records and the countdown text hides.
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, shadowOf(service.mediaRecorder).state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(service.mediaRecorder).state)
        assertEquals(View.INVISIBLE, service.countdownText.visibility)
    }

    @Test
    fun aRecordingThatFailsToStartLeavesTheServiceIdle() {
        // A countdown setting that is not a number makes the start fail.
        prefs.edit().putString("COUNTDOWN", "x").apply()
        val service = start()
        record(service)
        // The test waits for stopping to clear before checking the idle state.
        await { !service.stopping }
        // The recording never started, the bubble is visible again, the file is gone and the next
        // record asks for consent once more.
        assertFalse(service.recordingStarted)
        assertEquals(View.VISIBLE, service.floatingView.visibility)
        assertFalse(File(service.videoFileName).exists())
        command(service, "START_RECORD")
        assertEquals(CheckPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun pauseAndResume() {
        val service = start()
        record(service)
        command(service, "PAUSE_RECORD")
        assertTrue(service.recordingPaused)
        command(service, "RESUME_RECORD")
        assertFalse(service.recordingPaused)
        // The last three paused posts are false, then true on pause, then false on resume.
        assertEquals(listOf(false, true, false), events.paused.takeLast(3))
    }

    @Test
    fun stopSavesTheVideoIntoMediaStoreAndOpensTheSavedScreen() {
        val provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        val service = start()
        record(service)
        val video = File(service.videoFileName)
        // 100 bytes in the recording file let the copy be measured.
        video.writeBytes(ByteArray(100))
        command(service, "STOP_RECORD")
        // Waits for the file to move, the saved event and the end of recording, then gives the
        // saved screen a second of looper time to open.
        await { !video.exists() && events.saved.isNotEmpty() && !service.recordingStarted }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("video/mp4", provider.rows.single().getAsString("mime_type"))
        // The copy carried all 100 bytes into the first MediaStore row's file.
        assertEquals(100L, File(app.cacheDir, "media_1").length())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SavedNotificationActivity::class.java.name, opened.component!!.className)
        // The saved screen gets the same path that the saved event reported.
        assertEquals(events.saved.single(), opened.getStringExtra("path"))
        assertFalse(service.recordingStarted)
        assertFalse(events.states.last().recording)
    }

    @Test
    fun aCopyIntoMediaStoreThatFailsKeepsTheRecording() {
        Robolectric.setupContentProvider(UnwritableMediaProvider::class.java, "media")
        val service = start()
        val video = File(app.cacheDir, "20240101_120000.mp4")
        video.writeBytes(ByteArray(100))
        // BackgroundTask is run directly on a file named like a recording, with no recording
        // behind it.
        service.videoFileName = video.path
        BackgroundTask(service, 1).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // When the copy cannot write, the recording stays, no saved event is posted and a
        // storage-full toast is shown.
        assertTrue(video.exists())
        assertTrue(events.saved.isEmpty())
        assertEquals("Storage is full, cannot save the recording", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun internalAudioCaptureTakesMediaPlayback() {
        val projection = app.getSystemService(MediaProjectionManager::class.java).getMediaProjection(Activity.RESULT_OK, captureData())
        // withMediaUsage adds the media usage only, so USAGE_MEDIA is the single matching usage.
        val config = LayoutCompat.withMediaUsage(AudioPlaybackCaptureConfiguration.Builder(projection)).build()
        assertArrayEquals(intArrayOf(AudioAttributes.USAGE_MEDIA), config.matchingUsages)
    }

    @Test
    fun cancelDeletesTheRecording() {
        val service = start()
        record(service)
        val video = File(service.videoFileName)
        video.writeBytes(ByteArray(10))
        command(service, "CANCEL_RECORD")
        // await polls until the cancelled file is gone.
        await { !video.exists() }
        assertFalse(service.recordingStarted)
    }

    @Test
    fun infoRecordPostsTheState() {
        val service = start()
        command(service, "INFO_RECORD")
        // An idle service answers INFO_RECORD with one not-recording state and one not-paused
        // post.
        assertFalse(events.states.single().recording)
        assertEquals(listOf(false), events.paused)
    }

    @Test
    fun screenshotCapturesTheScreenAndSavesTheJpegIntoMediaStore() {
        val provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        val service = start()
        service.childImage3.performClick()
        // The screenshot button asks for consent with ACT_TYPE 1.
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("com.qualedex.facecam.screen.recorder.ACT_TYPE", 0))
        grantCapture()
        // The image reader takes the full 320 × 470 screen, and a virtual display is created to
        // feed it.
        assertEquals(320, service.imageReader!!.width)
        assertEquals(470, service.imageReader!!.height)
        assertNotNull(service.virtualDisplay)

        // Robolectric's captured images carry no pixel planes, so the listener's JPEG is made here
        // and the test goes on with the step it hands on to.
        val jpeg = File(app.cacheDir, "20240101_120000.jpg")
        jpeg.writeBytes(ByteArray(50))
        // StoreTask copies the JPEG into the first MediaStore row, deletes the cache file and
        // posts one ImageDeletedEvent.
        StoreTask(service, 1, jpeg.path).invoke()
        assertEquals("image/jpeg", provider.rows.single().getAsString("mime_type"))
        assertEquals(50L, File(app.cacheDir, "media_1").length())
        assertFalse(jpeg.exists())
        assertEquals(1, events.imagesChanged)
        // After a second of looper time the screen that opens is flagged as not a video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shadowOf(app).nextStartedActivity.getBooleanExtra("is_video", true))
    }

    @Test
    fun bubbleSnapsToTheNearestEdgeAndOpensItsMenu() {
        val service = start()
        val params = service.floatingView.layoutParams as WindowManager.LayoutParams
        val time = SystemClock.uptimeMillis()
        // After a 50 px drag the release snaps the bubble to the left edge: x 0, also stored as
        // the floating X.
        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 60f, 100f, 0))
        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 60f, 100f, 0))
        assertEquals(0, params.x)
        assertEquals(0f, AppUtils.getFloatingX(app))

        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        service.floatingView.performClick()
        assertTrue(service.childrenOpen)
        assertEquals(View.VISIBLE, service.childView.visibility)
        // A second click closes the menu; the child view hides only after a second of looper time.
        service.floatingView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(service.childrenOpen)
        assertEquals(View.INVISIBLE, service.childView.visibility)

        // The home button opens MainActivity in a new task.
        service.childImage2.performClick()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun faceCamWindowFollowsItsSizeAndShapeSettings() {
        // Size setting 4 makes the long side dpToPx(200); shape 3,4 makes the window taller than
        // wide.
        prefs.edit().putString("FACE_CAM_SIZE", "4").putString("FACE_CAM_SHAPE", "3,4").apply()
        val size = AppUtils.dpToPx(200)
        val service = start()
        val params = service.camView.layoutParams
        // The short side is three quarters of the long one plus 1; a 200 px long side gives 151
        // px.
        assertEquals(size * 3 / 4 + 1, params.width)
        assertEquals(size, params.height)

        prefs.edit().putString("FACE_CAM_SHAPE", "4,3").apply()
        // Posting the shape event makes the window switch to 4:3, wide rather than tall.
        EventBus.getDefault().post(FaceCamShapeChangedEvent())
        assertEquals(size, service.camView.layoutParams.width)
        assertEquals(size * 3 / 4 + 1, service.camView.layoutParams.height)
    }

    @Test
    fun aRecordingSizesTheFaceCamByTheShapeSetting() {
        prefs.edit().putString("FACE_CAM_SIZE", "4").apply()
        val service = start()
        // The shape changes after start with no event posted, yet starting a recording still
        // applies it.
        prefs.edit().putString("FACE_CAM_SHAPE", "4,3").apply()
        record(service)
        val size = AppUtils.dpToPx(200)
        assertEquals(size, service.camView.layoutParams.width)
        assertEquals(size * 3 / 4 + 1, service.camView.layoutParams.height)
    }

    @Test
    fun faceCamPreviewRunsOnTheFrontCameraWhileRecording() {
        // Camera 0 faces back and camera 1 front, so the preview must open camera 1.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        prefs.edit().putBoolean("FACE_CAM", true).apply()
        val service = start()
        record(service)
        assertTrue(service.camView.isRunning)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertEquals(View.VISIBLE, service.camView.visibility)

        val params = service.camView.layoutParams as WindowManager.LayoutParams
        params.x = 32
        service.onDestroy()
        // On destroy the camera window's x is stored as a fraction of the 320 px width: 32 / 320 =
        // 0.1.
        assertEquals((32f / 320f).toString(), prefs.getString("FACE_CAM_X_FLOAT", null))
    }

    @Test
    fun notificationButtonsReachTheService() {
        val service = start()
        // Sends the notification action broadcast with the button number and idles so the receiver
        // runs.
        fun press(button: Int) {
            app.sendBroadcast(Intent("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION")
                .putExtra("com.qualedex.facecam.screen.recorder.ACTION_NOTIFICATION", button))
            idle()
        }
        // Button 3 opens MainActivity with ACTION_SETTINGS 2, button 1 asks for consent, and
        // button 5 stops the service and removes its windows.
        press(3)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, settings.component!!.className)
        assertEquals(2, settings.getIntExtra("com.qualedex.facecam.screen.recorder.ACTION_SETTINGS", 0))
        press(1)
        assertEquals(CheckPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        press(5)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(service.floatingView.isAttachedToWindow)
        assertFalse(service.countdownText.isAttachedToWindow)
    }

    @Test
    fun internalAudioIsWrittenAsAWav() {
        val service = start()
        // A built AudioRecord and the capturing flag set by hand let the loop run without a real
        // capture start.
        service.audioRecord = android.media.AudioRecord.Builder().build()
        service.audioCapturing = true
        var reads = 0
        // Each read returns 1000 bytes and the third read clears the flag, so the loop ends after
        // 3000 bytes.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                if (++reads == 3) service.audioCapturing = false
                return 1000
            }
        })
        // Runs on the test thread and returns once the flag is cleared.
        service.recordAudioLoop()

        val wav = File(service.audioPath)
        // A 44-byte WAV header plus 3000 data bytes.
        assertEquals(44L + 3000, wav.length())
        val header = ByteBuffer.wrap(RandomAccessFile(wav, "r").use { f -> ByteArray(44).also { f.readFully(it) } }).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF chunk size is the file length minus 8: 36 + 3000 = 3036.
        assertEquals(3036, header.getInt(4))
        // Header offsets 22, 24 and 28 hold the channel count 2, the sample rate 44 100 and the
        // byte rate 44 100 × 2 channels × 2 bytes = 176 400.
        assertEquals(2, header.getShort(22).toInt())
        assertEquals(44100, header.getInt(24))
        assertEquals(176400, header.getInt(28))
        // The data chunk size is the 3000 captured bytes.
        assertEquals(3000, header.getInt(40))
    }
}
