/*
 * Plays one saved video in a VideoView, or waits for it while it is still being processed.
 * onCreate reads the path and id extras, builds the binding and picks a branch: immediate
 * playback, or a loading card plus banner until a SavedItemEvent reaches onVideoSaved, which swaps
 * in the final path and starts playback. ProgressEvent updates only change the loading text. The
 * menu shares, opens or deletes whatever videoPath holds at that moment, so it follows the path
 * replaced by onVideoSaved. The banner, when one exists, pauses and refreshes with the activity's
 * lifecycle and is destroyed once playback begins or the activity ends.
 */
package com.qualedex.facecam.screen.recorder

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar

import ads.AdBannerManager
import display.WindowHelper
import app.ui.listener.BaseActivity
import k.PlayVideoBinding
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.core.app.ShareCompat
import androidx.documentfile.provider.DocumentFile
import n0.UnhandledBackKeyListener
import app.overlay.BackKeyMediaController
import app.overlay.PlayVideoCompletionListener
import app.overlay.PlayVideoDeleteTask
import org.greenrobot.eventbus.EventBus
import app.storage.FileUtils
import app.event.ProgressEvent
import events.SavedItemEvent
import app.dialog.ConfirmDialog
import androidx.viewbinding.ViewBindings
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * Plays a saved video. A path inside this app's cache counts as still processing: a loading card
 * and a banner are shown, and playback waits for onVideoSaved.
 */
class PlayVideoActivity : BaseActivity() {

    /**
     * Set from the intent in onCreate and overwritten by onVideoSaved; every menu action reads the
     * current value.
     */
    @JvmField var videoPath = ""
    /**
     * Stays -1 when the launching intent carries no "id" extra.
     */
    @JvmField var videoId = -1
    lateinit var mediaController : BackKeyMediaController
    /**
     * Created only in the processing branch of onCreate, so the null-safe calls in onPause,
     * onResume and onDestroy do nothing for a video that was ready at launch.
     */
    var bannerManager : AdBannerManager? = null
    /**
     * Assigned in onCreate after EventBus registration, which is why gotProgressEvent checks
     * isInitialized first.
     */
    lateinit var binding : PlayVideoBinding

    /**
     * Runs on the main thread when the processed video is saved: it adopts the event's path, hides
     * the loading UI, drops the banner and wires the player the same way as onCreate's ready
     * branch, except that it always uses the share URI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoSaved(event : SavedItemEvent){
        videoPath = event.path
        val progressBar = binding.clpLoading as ContentLoadingProgressBar
        progressBar.hide()
        (binding.cvLoading as CardView).visibility = View.INVISIBLE
        // The banner only accompanied the loading card, so it goes away once the video can play.
        bannerManager?.destroyAd(true)
        val player = binding.videoView as VideoView
        mediaController.setAnchorView(player)
        player.setOnCompletionListener(PlayVideoCompletionListener(this, 1))
        player.setMediaController(mediaController)
        val uri = FileUtils.getShareUri(this, videoPath)
        player.setVideoURI(uri)
        // Exceptions from start are caught and ignored, so a failed start leaves the screen
        // without playback rather than crashing.
        try {
            player.start()
        }catch (e : Exception){

        }
    }

    // Shows the processing progress on the loading text
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun gotProgressEvent(event : ProgressEvent) {
        // Registration happens before binding is assigned, so an event queued from a background
        // thread could arrive first; reading binding then would throw
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            (binding.tvLoading as TextView).text = "Processing video… " + event.progress + "/100"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before binding exists; paired with
        // EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        // Binds the layout's child views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        val adView = ViewBindings.findChildViewById<View>(view, R.id.ad_view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_view))
        val bufferView = ViewBindings.findChildViewById<View>(view, R.id.buffer_view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buffer_view))
        val clpLoading = ViewBindings.findChildViewById<View>(view, R.id.clp_loading) as ContentLoadingProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clp_loading))
        val cvLoading = ViewBindings.findChildViewById<View>(view, R.id.cv_loading) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cv_loading))
        val tvLoading = ViewBindings.findChildViewById<View>(view, R.id.tv_loading) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_loading))
        val videoView = ViewBindings.findChildViewById<View>(view, R.id.video_view) as VideoView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.video_view))
        val root = view as CoordinatorLayout
        binding = PlayVideoBinding(root, adView, bufferView, clpLoading, cvLoading, tvLoading, videoView)
        setContentView(root)
        // Cutout handling is applied only from API 28 on.
        if (FileUtils.isApi28OrLater()){
            WindowHelper.applyCutoutMode(window.attributes)
        }
        title = ""
        // A transparent background lets the action bar sit over the video.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_navigation)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // A missing extra gives the text "null" here, because Kotlin's toString on a null String?
        // returns "null".
        videoPath = intent.getStringExtra("path").toString()
        videoId = intent.getIntExtra("id", -1)
        mediaController = BackKeyMediaController(this)
        // The unhandled-key listener is attached only from API 28 on, like the cutout mode above.
        if (FileUtils.isApi28OrLater()){
            mediaController.addOnUnhandledKeyEventListener(UnhandledBackKeyListener(this, 1))
        }
        val params = mediaController.layoutParams as ViewGroup.MarginLayoutParams
        // Bottom margin lifts the media controller above the navigation bar before API 30; from
        // API 30 it stays 0.
        var result = 0
        if (!FileUtils.isApi30OrLater()) {
            // getIdentifier returns 0 when the dimension does not exist, which leaves the margin
            // at 0; if it resolves to, say, 126 px, the controller gets a 126 px bottom margin.
            val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            result = if (resId > 0) {
                resources.getDimensionPixelSize(resId)
            }else{
                0
            }
        }
        params.setMargins(0, 0, 0, result)
        // A path in this app's cache means the video is still processing. This branch shows the
        // loading card and banner and leaves playback setup to onVideoSaved.
        if (videoPath.contains(packageName, false) && videoPath.contains("cache", false)){
            val progressBar = binding.clpLoading as ContentLoadingProgressBar
            progressBar.show()
            FileUtils.showView(binding.cvLoading as CardView)
            // Uses the stored time of the last click on this banner, 0 when none is stored, to
            // decide the enabled flag passed to the banner manager.
            val bannerEnabled = AppUtils.hasAdIntervalPassed(AppUtils.getPreferences(this).getLong("LAST_BANNER_3_CLICK", 0L))
            bannerManager = AdBannerManager(
                this,
                "YOUR_ADMOB_BANNER_UNIT_ID_3",
                bannerEnabled, 3, 300, 250
            )
            // The banner fills binding.adView while the loading card is visible.
            bannerManager?.attachTo(binding.adView as RelativeLayout, null, 0 , 0, 0)
        }else{
            val progressBar = binding.clpLoading as ContentLoadingProgressBar
            progressBar.hide()
            (binding.cvLoading as CardView).visibility = View.INVISIBLE
            val player = binding.videoView as VideoView
            mediaController.setAnchorView(player)
            // Only this branch hands the player to the controller directly; the other paths rely
            // on setMediaController alone.
            mediaController.setMediaPlayer(player)
            player.setOnCompletionListener(PlayVideoCompletionListener(this, 0))
            player.setMediaController(mediaController)
            // Below API 29 a path on the SD card is opened through its DocumentFile URI; when the
            // lookup returns null, null is passed to setVideoURI.
            if (!FileUtils.isApi29OrLater() && FileUtils.isPathOnSdCard(this, videoPath)){
                val uri = (FileUtils.findDocumentFileForPath(this, videoPath) as DocumentFile?)?.uri
                player.setVideoURI(uri)
            }else{
                // Every other case, including any path from API 29 on, plays through the share
                // URI.
                val uri = FileUtils.getShareUri(this, videoPath)
                player.setVideoURI(uri)
            }
            try {
                player.start()
            }catch (e : Exception){

            }
        }
        (binding.bufferView as RelativeLayout).setOnClickListener(com.applovin.impl.a.a.ToggleClickListener(this, 6))
        // Schedules one deferred step on the main thread 500 ms after onCreate.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(androidx.activity.b_2(this, 26), 500L)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_acts_video, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregistering matches the register call at the start of onCreate, so no events reach the
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        bannerManager?.destroyAd(true)
    }

    /**
     * Each handled item returns true; anything else falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.act_share -> {
                try {
                    val builder = ShareCompat.IntentBuilder(this).apply {
                        val uri = FileUtils.getShareUri(this@PlayVideoActivity, videoPath)
                        // Clearing the single stream first makes addStream produce a share of
                        // exactly one URI.
                        setStream(null)
                        addStream(uri)
                        (intent as Intent).setType("video/mp4")
                        setChooserTitle("Share video…")
                    }
                    builder.startChooser()
                } catch (e: Exception) {
                    // Any failure building or launching the chooser ends in a toast instead of a
                    // crash.
                    FileUtils.showToast(0, this, "An error occurred, please try again later")
                }
                true
            }
            R.id.act_open_with -> {
                val uri = FileUtils.getShareUri(this, videoPath)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setDataAndType(uri, "video/mp4")
                // From API 24 the receiving app needs an explicit read grant for the content URI;
                // note that assigning flags replaces any flags already set.
                if (FileUtils.isApi24OrLater()) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    FileUtils.showToast(0, this, "No application can open the file")
                } catch (e: Exception) {
                    FileUtils.showToast(0, this, "An error occurred, please try again later")
                }
                true
            }
            R.id.act_delete -> {
                val string = getString(R.string.confirm_to_delete)
                // The confirmation text is formatted with an empty string as its argument.
                val deleteConfirm = String.format(string,  "")
                // The dialog receives the delete task to run; nothing is deleted here directly.
                ConfirmDialog(this, deleteConfirm, PlayVideoDeleteTask(this, 1))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        // Banner refresh stops while the activity is not in the foreground and restarts in
        // onResume.
        bannerManager?.stopRefresh()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The refresh flag depends on the app-wide last click time rather than the banner-specific
        // key read in onCreate.
        bannerManager?.refreshAd(AppUtils.hasAdIntervalPassed(AppUtils.getLastClickTime(this)))
    }

    /**
     * Hides the action bar and system bars and lets the window draw behind them; a swipe shows the
     * bars temporarily.
     */
    fun applyImmersiveMode() {
        supportActionBar?.hide()
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val view = findViewById<View>(android.R.id.content)
            val insetsController: WindowInsetsControllerCompat = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> { // (API 30)
                    WindowInsetsControllerCompat(window, view)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> { // (API 26)
                    WindowInsetsControllerCompat(window, view)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> { // (API 23)
                    WindowInsetsControllerCompat(window, view)
                }
                else -> {
                    WindowInsetsControllerCompat(window, view)
                }
            }
            insetsController.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }catch (e : Exception) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }
}
