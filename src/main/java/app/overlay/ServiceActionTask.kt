/*
 * Runs one follow-up step of the recorder service once an earlier step reports success or failure:
 * it discards a recording, sets up and starts screen recording, starts a screenshot capture, or
 * saves a finished recording, depending on its action. The recording path reads the stored
 * projection intent from ProjectionHolder and obtains a MediaProjection. It then resizes camView
 * and, when internal audio is on, builds a playback-capture AudioRecord. Next it probes the
 * microphone, configures a MediaRecorder and binds it to a virtual display, then runs a countdown
 * or calls beginRecording. Its results go into FaceService fields such as videoFileName,
 * mergedVideoPath, notificationManager and resolution, which the save and discard branches read
 * later. Setup errors pass a new action-0 task, whose branch deletes the video and audio files, to
 * stopRecording.
 */
package app.overlay

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.system.ErrnoException
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RemoteViews
import android.widget.Toast
import app.audio.AudioRecordFactory
import app.audio.PlaybackCaptureCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus

import app.event.RecordingStateEvent
import app.projection.ProjectionHolder

import androidx.documentfile.provider.DocumentFile
import app.storage.FileUtils

import app.util.AppUtils
import com.qualedex.facecam.screen.recorder.FaceService
import com.qualedex.facecam.screen.recorder.R
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Boolean callback whose action selects the step: 0 discards the recorded files, 1 starts screen
 * recording, 2 takes a screenshot, and any other value saves the recording. result is false when
 * the preceding step did not succeed.
 */
class ServiceActionTask(
    val mService: FaceService,
    val action: Int
) : (Boolean) -> Unit {

    /**
     * The action is fixed when the task is built, so an instance always runs the same branch.
     * result only picks that branch's success or failure path; action 0 ignores it completely.
     */
    override fun invoke(result: Boolean) {
        when (action) {
            0 -> {
                // Views are reset first, then both output files are removed. File.delete returns
                // false for a missing file and does not throw, so this also works when a recording
                // never wrote them.
                FaceService.resetViews(mService)

                val videoFile = File(mService.videoFileName)
                videoFile.delete()

                val audioFile = File(mService.audioPath)
                audioFile.delete()
            }

            1 -> if (result) {
                // The audio source is switched to "1" and a reward_expired toast is shown only
                // when all four checks hold: hasAudio is set, the app is not pro, the reward time
                // is not active, and the install came from the Play Store.
                if (mService.hasAudio && !AppUtils.isPro(mService) && !AppUtils.isRewardActive(
                        AppUtils.getRewardTime(
                            mService
                        )
                    ) && AppUtils.isInstalledFromPlayStore(mService)
                ) {
                    AppUtils.setAudioSource(mService, "1")
                    FileUtils.showToastResId(mService, R.string.reward_expired, Toast.LENGTH_SHORT)
                }

                // This step needs ProjectionHolder.intent to be stored before it runs; if the
                // intent is null, the !! throws here, before any setup.
                val projectionData: Intent = ProjectionHolder.intent!!

                mService.stopping = false
                // This is read after the possible switch above, so recordAudio reflects the
                // updated source. Any stored source other than "0" counts as recording audio.
                mService.recordAudio = AppUtils.getAudioSource(mService) != "0"

                // This repeats the check above and is still true, because hasAudio has not changed
                // yet. Clearing hasAudio skips the playback-capture setup below and sends audio
                // handling down the microphone path later.
                if (mService.hasAudio && !AppUtils.isPro(mService) && !AppUtils.isRewardActive(
                        AppUtils.getRewardTime(
                            mService
                        )
                    ) && AppUtils.isInstalledFromPlayStore(mService)
                ) {
                    mService.hasAudio = false
                }

                var mediaProjectionManager =
                    mService.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // The stored intent wraps the consent result: the inner data intent sits under
                // RECORDER_INTENT_DATA and the result code under RECORDER_INTENT_RESULT, which
                // defaults to -1 when missing.
                val extra: Intent? = projectionData.getParcelableExtra("RECORDER_INTENT_DATA")
                val resultCode: Int =
                    projectionData.getIntExtra("RECORDER_INTENT_RESULT", -1)
                try {
                    // A missing inner intent makes the !! throw, and that is handled the same way
                    // as a token that getMediaProjection rejects.
                    mService.mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, extra!!)
                } catch (e: Exception) {
                    // The stored intent is cleared before startRecording is called again, so this
                    // projection data is not read a second time. The return skips all recorder
                    // setup.
                    ProjectionHolder.intent = null
                    mService.startRecording()
                    return
                }


                // The cast relies on camView being an overlay window that carries
                // WindowManager.LayoutParams; any other params type throws ClassCastException
                // here.
                val layoutParams: ViewGroup.LayoutParams = mService.camView.layoutParams
                val windowParams = layoutParams as WindowManager.LayoutParams

                var width: Int
                var height: Int

                val faceCamShape = AppUtils.getFaceCamShape(mService)
                // "3,4" gives width = size * 3 / 4 + 1 and height = size, "4,3" the same turned
                // sideways. For example, 200 px gives 151x200 and 200x151. Any other shape is square.
                if (faceCamShape == "3,4") {
                    width =
                        AppUtils.dpToPx(FaceService.getFaceCamSize(mService)) * 3 / 4 + 1
                    height =
                        AppUtils.dpToPx(FaceService.getFaceCamSize(mService))
                } else if (faceCamShape == "4,3") {
                    width =
                        AppUtils.dpToPx(FaceService.getFaceCamSize(mService))
                    height =
                        AppUtils.dpToPx(FaceService.getFaceCamSize(mService)) * 3 / 4 + 1
                } else {
                    width =
                        AppUtils.dpToPx(FaceService.getFaceCamSize(mService))
                    height = width
                }

                // The new size is written back and passed to updateOverlayLayout before openCamera
                // runs.
                windowParams.width = width
                windowParams.height = height
                mService.camView.layoutParams = windowParams

                mService.updateOverlayLayout(
                    mService.camView,
                    mService.camView.layoutParams
                )

                mService.openCamera()

                // Playback capture exists only from API 29. The AudioRecord is built with 44100 Hz
                // and the service's own encoding and channel mask, and it is stored on the service
                // but not started here. The usage exclusion is added only below API 31; alarm,
                // game and media usages are then added in that order.
                if (mService.hasAudio && FileUtils.isApi29OrLater()) {
                    PlaybackCaptureCompat.init()
                    val mediaProjection: MediaProjection = mService.mediaProjection!!
                    val builder: AudioPlaybackCaptureConfiguration.Builder =
                        PlaybackCaptureCompat.createBuilder(mediaProjection)
                    if (!FileUtils.isApi31OrLater()) {
                        PlaybackCaptureCompat.excludeUsage(builder)
                    }

                    val config =
                        LayoutCompat.withMediaUsage(
                            PlaybackCaptureCompat.addMediaUsage(
                                PlaybackCaptureCompat.addGameUsage(
                                    PlaybackCaptureCompat.addAlarmUsage(builder)
                                )
                            )
                        ).build()
                    mService.audioRecord = AudioRecordFactory.create()
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(mService.audioEncoding)
                                .setSampleRate(44100)
                                .setChannelMask(mService.audioChannelConfig)
                                .build()
                        )
                        .setAudioPlaybackCaptureConfig(config)
                        .build()
                }


                // These service fields are filled here and read by later steps. For example, the
                // save branch uses notificationManager when it shows the processing notification.
                mService.notificationManager =
                    mService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                mService.expandedNotificationView =
                    RemoteViews(mService.getPackageName(), R.layout.notification_record)

                // From API 29 the file is written to the cache directory first. Below API 29 it
                // goes straight into the configured video folder, which is created when missing.
                // mkdir creates only the last level of that path.
                val buildDirectory: String =
                    if (FileUtils.isApi29OrLater()) mService.cacheDir.toString() else File(
                        AppUtils.getVideoPath(mService)
                    ).also { videoDir ->
                        if (!videoDir.exists()) videoDir.mkdir()
                    }.absolutePath

                // The main file and, from API 29, the merged path below share this one timestamp
                // name.
                val videoName: String = FileUtils.generateTimestampName()

                val windowManager: WindowManager =
                    mService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = Point()
                // getRealSize covers the full physical screen, including system bars, in its
                // current rotation. The rotation read here decides below which side becomes the
                // width.
                windowManager.defaultDisplay.getRealSize(display)
                val rotation = windowManager.defaultDisplay.rotation

                val videoWidth: Int
                val videoHeight: Int

                val shortSide: Int
                var longSide: Int
                // The stored resolution is the requested short side in pixels. If it is larger
                // than the screen's short side, the raw screen sizes are used. Otherwise the long
                // side is scaled by the screen ratio. For example, a 1000x1500 screen with "481"
                // gives ratio 1.5 and longSide 721.
                if (Integer.parseInt(AppUtils.getVideoResolution(mService)!!) > Math.min(
                        display.x,
                        display.y
                    )
                ) {
                    shortSide = display.x
                    longSide = display.y
                } else {
                    shortSide = Integer.parseInt(AppUtils.getVideoResolution(mService)!!)
                    val aspectRatio =
                        Math.max(display.x, display.y).toDouble() / Math.min(display.x, display.y)
                    longSide = (java.lang.Double.parseDouble(
                        AppUtils.getVideoResolution(
                            mService
                        )!!
                    ) * aspectRatio).toInt()
                }

                // An odd long side is raised to even; in the example, 721 becomes 722. The clamp
                // after it keeps the result within the screen's long side.
                if (longSide % 2 == 1) {
                    longSide++
                }

                if (longSide > Math.max(display.x, display.y)) {
                    longSide = Math.max(display.x, display.y)
                }

                // At rotation 0 or 180 the width takes the smaller side and the height the larger;
                // at 90 or 270 it is the reverse. So 481 and 722 give 481x722 upright and 722x481
                // when turned.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) videoWidth =
                    Math.min(shortSide, longSide)
                else videoWidth = Math.max(shortSide, longSide)

                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) videoHeight =
                    Math.max(shortSide, longSide)
                else videoHeight = Math.min(shortSide, longSide)
                FileUtils.logInfo("resolutionSP = " + AppUtils.getVideoResolution(mService) + ", customWidth = " + videoWidth + ", customHeight = " + videoHeight)

                val audioSampleRate: Int = 44100
                val audioChannelConfig: Int = AudioFormat.CHANNEL_IN_MONO
                val audioEncoding: Int = AudioFormat.ENCODING_DEFAULT
                val bufferSizeInBytes: Int = 44100

                //Check if microphone is used in other apps
                var isMicrophoneFree = false
                // The probe opens a throwaway microphone AudioRecord with a 44100-byte buffer. The
                // mic counts as free only if the record is in the stopped state after construction
                // and actually reaches the recording state once started. Any exception marks it
                // busy, and finally always releases the record.
                var audioRecord: AudioRecord? = null
                try {
                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        audioSampleRate,
                        audioChannelConfig,
                        audioEncoding,
                        bufferSizeInBytes
                    )
                    isMicrophoneFree = audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED
                    audioRecord.startRecording()
                    if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop()
                        isMicrophoneFree = false
                    }
                    audioRecord.stop()
                } catch (e: Exception) {
                    isMicrophoneFree = false
                } finally {
                    audioRecord?.release()
                }


                val mediaRecorder = MediaRecorder()
                // Bit rate is stored as a string. A negative value is replaced by the 5000000
                // default and then read again. A value that is not an integer makes parseInt throw
                // here, outside the try block below.
                var bitRate: String? = AppUtils.getPreferences(mService).getString("BIT_RATE", "5000000")
                if (Integer.parseInt(bitRate!!) < 0) AppUtils.getPreferences(mService).edit().putString("BIT_RATE", "5000000").apply()
                bitRate = AppUtils.getPreferences(mService).getString("BIT_RATE", "5000000")
                mediaRecorder.setVideoEncodingBitRate(Integer.parseInt(bitRate!!))

                // MediaRecorder needs its sources set before setOutputFormat and its encoders
                // after it. So the microphone source is set here, and its AAC encoder further down
                // under the same four conditions. With hasAudio set, no audio is configured on the
                // recorder at all.
                if (mService.recordAudio && FileUtils.isPermissionGranted(2, mService)) {
                    if (!mService.hasAudio) {
                        if (isMicrophoneFree) {
                            mediaRecorder.setAudioSamplingRate(44100)
                            mediaRecorder.setAudioEncodingBitRate(128000)
                            mediaRecorder.setAudioChannels(1)
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                        } else {
                            // When the mic is busy, recording still goes ahead with video only
                            // after this toast.
                            FileUtils.showToast(
                                Toast.LENGTH_SHORT,
                                mService,
                                mService.getString(R.string.mic_used_by_other_app)
                            )
                        }
                    }
                }
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                val useGreenScreen = AppUtils.getPreferences(mService).getBoolean("GREEN_SCREEN", false)
                if (useGreenScreen) mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP)
                else mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                // This encoded size is the same videoWidth x videoHeight that the virtual display
                // is created with below.
                mediaRecorder.setVideoSize(videoWidth, videoHeight)

                if (mService.recordAudio && FileUtils.isPermissionGranted(2, mService)) {
                    if (isMicrophoneFree && !mService.hasAudio) mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                }

                // Frame rate follows the same reset-and-read-again pattern as bit rate, with "30"
                // as its default.
                var videoFrameRate: String? = AppUtils.getPreferences(mService).getString("FRAME_RATE", "30")
                if (Integer.parseInt(videoFrameRate!!) < 0) {
                    AppUtils.getPreferences(mService).edit().putString("FRAME_RATE", "30").apply()
                }
                videoFrameRate = AppUtils.getPreferences(mService).getString("FRAME_RATE", "30")
                mediaRecorder.setVideoFrameRate(Integer.parseInt(videoFrameRate!!))

                val orientationPreference: String? = AppUtils.getPreferences(mService).getString(
                    "ORIENTATION",
                    "-1"
                )
                // ORIENTATION 1 produces portrait output: hint 0 at 0/180, otherwise 90, with the
                // resolution reported short x long, for example "720x1600". ORIENTATION 2 is the
                // landscape mirror of this and reports long x short. Any other value uses hint 0
                // and the actual videoWidth x videoHeight. The encoded frame size stays videoWidth x videoHeight
                // in every case.
                if (Integer.parseInt(orientationPreference!!) == 1) {
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) mediaRecorder.setOrientationHint(
                        0
                    )
                    else mediaRecorder.setOrientationHint(90)
                    mService.resolution =
                        Math.min(videoWidth, videoHeight).toString() + "x" + Math.max(videoWidth, videoHeight)
                } else if (Integer.parseInt(
                        AppUtils.getPreferences(mService).getString(
                            "ORIENTATION",
                            "-1"
                        )!!
                    ) == 2
                ) {
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) mediaRecorder.setOrientationHint(
                        0
                    )
                    else mediaRecorder.setOrientationHint(90)
                    mService.resolution =
                        Math.max(videoWidth, videoHeight).toString() + "x" + Math.min(videoWidth, videoHeight)
                } else {
                    mediaRecorder.setOrientationHint(0)
                    mService.resolution = videoWidth.toString() + "x" + videoHeight
                }

                // Below API 29 this is the final location of the video; from API 29 it lies inside
                // the cache directory.
                mService.videoFileName = "$buildDirectory/$videoName.mp4"
                // An SD-card file below API 29 is written through this descriptor; prepare() takes
                // its own copy, so it is closed after that.
                var outputPfd: ParcelFileDescriptor? = null

                if (FileUtils.isApi29OrLater()) {
                    mediaRecorder.setOutputFile(mService.videoFileName)
                    // When both microphone and internal audio are recorded on API 29+, mergedVideoPath
                    // holds a second path with "1" appended, for example cache/<name>1.mp4. The
                    // save branch passes that path to scheduleSave.
                    if (mService.recordAudio && mService.hasAudio) mService.mergedVideoPath = "$buildDirectory/${videoName}1.mp4"
                } else if (FileUtils.isPathOnSdCard(mService, mService.videoFileName)) {
                    try {
                        val documentFile: DocumentFile? =
                            FileUtils.findDocumentFileForPath(
                                mService,
                                FileUtils.getParentPath(mService.videoFileName)
                            )
                        val newFile: DocumentFile? =
                            documentFile?.findFile(FileUtils.getLastPathSegment(mService.videoFileName))
                        // If the folder or the file is not found, the !! throws and the catch
                        // falls back to writing through the plain path.
                        val pfd = mService.contentResolver.openFileDescriptor(newFile!!.uri, "w")
                        mediaRecorder.setOutputFile(pfd!!.fileDescriptor)
                        outputPfd = pfd
                    } catch (e3: Exception) {
                        mediaRecorder.setOutputFile(mService.videoFileName)
                    }
                } else mediaRecorder.setOutputFile(mService.videoFileName)

                mService.mediaRecorder = mediaRecorder

                try {
                    mediaRecorder.prepare()
                    outputPfd?.close()

                    // The stop callback is registered before the display exists. The virtual
                    // display then renders the mirrored screen, at the device density, straight
                    // into the recorder's input surface.
                    mService.mediaProjection!!.registerCallback(
                        mService.recordingProjectionCallback,
                        null
                    )

                    mService.virtualDisplay = mService.mediaProjection!!.createVirtualDisplay(
                        "ScreenRecorder",
                        videoWidth,
                        videoHeight,
                        mService.resources.displayMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mService.mediaRecorder?.surface,
                        null,
                        null
                    )


                    // The floating view is hidden before capture starts, so it is not drawn into
                    // the mirrored frames.
                    mService.floatingView.visibility = View.INVISIBLE

                    val countdownPreference: String? = AppUtils.getPreferences(mService).getString("COUNTDOWN", "3")
                    // A countdown above zero shows countdownText and passes CountdownTimer the
                    // count in an IntRef plus the total in milliseconds; for example, "3" gives 3
                    // and 3000. Zero or a negative value calls beginRecording at once.
                    if (Integer.parseInt(countdownPreference!!) > 0) {
                        val timerState = Ref.IntRef()
                        val countdownValue: String? = AppUtils.getPreferences(mService).getString("COUNTDOWN", "3")
                        timerState.element = Integer.parseInt(countdownValue!!)
                        FileUtils.showView(mService.countdownText)

                        // noinspection NumericOverflow
                        val totalDurationMillis = java.lang.Long.parseLong(
                            AppUtils.getPreferences(mService).getString(
                                "COUNTDOWN",
                                "3"
                            )!!
                        ) * 1000L
                        CountdownTimer(mService, timerState, totalDurationMillis).start()
                    } else mService.beginRecording()

                } catch (e: ErrnoException) {
                    // An ErrnoException from prepare or the display setup shows the no_space_left
                    // message. Both catch blocks stop with a fresh action-0 task, which resets
                    // views and deletes the partial video and audio files.
                    FileUtils.showToast(
                        Toast.LENGTH_SHORT,
                        mService,
                        mService.getString(R.string.no_space_left)
                    )
                    mService.stopRecording(ServiceActionTask(mService, 0))
                } catch (e: Exception) {
                    // Any other failure is reported to Crashlytics and shown as a toast with the
                    // raw exception text.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FileUtils.showErrorToast(mService, e.toString())
                    mService.stopRecording(ServiceActionTask(mService, 0))
                }
            } else {
                // When the earlier step failed, nothing is set up: the started flag is cleared,
                // and the three state flags are posted on the default EventBus for subscribers.
                mService.recordingStarted = false
                FileUtils.showToast(
                    Toast.LENGTH_SHORT,
                    mService,
                    mService.getString(R.string.cannot_start_recording)
                )
                EventBus.getDefault().post(
                    RecordingStateEvent(mService.recordingStarted, mService.stopping, mService.hasAudio)
                )
            }

            2 -> if (result) {
                // Like recording, this step needs the stored projection intent. The floating view
                // is hidden first so that it does not appear in the screenshot.
                val projectionData: Intent = ProjectionHolder.intent!!
                mService.floatingView.visibility = View.INVISIBLE

                val extra: Intent? = projectionData.getParcelableExtra("RECORDER_INTENT_DATA")
                val resultCode = projectionData.getIntExtra(
                    "RECORDER_INTENT_RESULT",
                    -1
                )
                val mediaProjectionManager =
                    mService.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

                try {
                    mService.mediaProjection =
                        mediaProjectionManager.getMediaProjection(resultCode, extra!!)
                    // If the projection is null, the step ends here with the floating view still
                    // hidden.
                    if (mService.mediaProjection == null) return
                } catch (e: Exception) {
                    // A rejected token clears the stored intent and restarts the permission check,
                    // with a fresh action-2 task as its follow-up; postMainUpdate then runs before
                    // the return.
                    ProjectionHolder.intent = null
                    mService.startPermissionCheck(1, ServiceActionTask(mService, 2))
                    mService.postMainUpdate()
                    return
                }

                // MainThreadTask is posted to the main looper, so it runs there later rather than
                // inline, independent of the reader setup below.
                Handler(Looper.getMainLooper()).post(MainThreadTask(mService, 1))

                mService.mediaProjection?.registerCallback(mService.screenshotProjectionCallback, null)

                val size = Point()
                mService.windowManager.defaultDisplay.getRealSize(size)

                // The reader holds at most one image, at the full real screen size in RGBA_8888.
                // Its listener gets a null handler, so callbacks arrive on the looper of the
                // thread that runs this code.
                val reader = ImageReader.newInstance(size.x, size.y, PixelFormat.RGBA_8888, 1)
                mService.imageReader = reader
                reader.setOnImageAvailableListener(
                    ScreenshotImageListener(mService), null
                )

                // The display is created with the same size as the reader and the device density,
                // so each frame fills exactly one reader image.
                mService.virtualDisplay = mService.mediaProjection!!.createVirtualDisplay(
                    "Screenshot",
                    size.x,
                    size.y,
                    mService.resources.displayMetrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC or DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mService.imageReader!!.surface, null, null
                )
            } else FileUtils.showToast(
                Toast.LENGTH_SHORT,
                mService,
                mService.getString(R.string.cannot_take_screenshot)
            )

            else -> if (result) {
                // From API 29 the file is still in the cache directory, so saving runs off the
                // main thread through BackgroundTask: 0 when internal audio was captured, 1
                // otherwise.
                if (FileUtils.isApi29OrLater()) {
                    if (mService.hasAudio) {
                        FileUtils.showToastResId(
                            mService,
                            R.string.processing_video_wait,
                            Toast.LENGTH_LONG
                        )
                        mService.floatingView.visibility = View.INVISIBLE
                        mService.childView.visibility = View.INVISIBLE
                        mService.postRecordingState()

                        if (mService.hasAudio) {
                            // The merged path chosen during setup is queued for saving. The
                            // foreground notification is then rebuilt with the processing text,
                            // using the manager stored during recording setup.
                            mService.scheduleSave(mService.mergedVideoPath, true)

                            val manager = mService.notificationManager
                            val builder =
                                AppUtils.createNotificationBuilder(mService, manager)
                            builder.setTicker(mService.getString(R.string.processing_video_wait))
                            builder.setContentText(mService.getString(R.string.processing_video_wait))
                            AppUtils.startForegroundNotification(mService, builder, manager)
                            mService.notificationBuilder = builder
                        }

                        FileUtils.runOffMainThread(BackgroundTask(mService, 0))
                    } else FileUtils.runOffMainThread(BackgroundTask(mService, 1))
                } else {
                    // Below API 29 the file is already in its final folder. It is handed to the
                    // media scanner with its MIME type, and RecordingSavedToastListener receives
                    // the scan result.
                    val videoPath: String? = mService.videoFileName
                    val mimeTypes: Array<String?> = arrayOf<String?>(FileUtils.getMimeType(videoPath!!))
                    MediaScannerConnection.scanFile(
                        mService.applicationContext,
                        arrayOf<String?>(videoPath),
                        mimeTypes,
                        RecordingSavedToastListener(
                            mService, true
                        )
                    )
                    // The file is queued for saving after the scan request. The recording state is
                    // posted 200 ms after resetViews, not at once.
                    mService.scheduleSave(mService.videoFileName, true)
                    FaceService.resetViews(mService)
                    Handler(Looper.getMainLooper()).postDelayed(
                        { mService.postRecordingState() }, 200)
                }
            } else {
                // A failed save removes both output files and shows cannot_save_recording. Views
                // are reset and the state posted only when a stop was already in progress.
                mService.postMainUpdate()

                File(mService.videoFileName).delete()
                File(mService.audioPath).delete()

                FileUtils.showToast(
                    Toast.LENGTH_SHORT,
                    mService,
                    mService.getString(R.string.cannot_save_recording)
                )
                if (mService.stopping) {
                    FaceService.resetViews(mService)
                    Handler(Looper.getMainLooper()).postDelayed(
                        { mService.postRecordingState() }, 200)
                }
            }
        }
    }
}
