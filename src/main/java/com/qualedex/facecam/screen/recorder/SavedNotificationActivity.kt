package com.qualedex.facecam.screen.recorder

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import ads.AdBannerManager
import ads.AdEvent
import ads.AdLayoutHolder
import common.CommonUtils
import j3.e_2
import k.h4_2
import app.overlay.AdLayoutPreDrawListener
import app.overlay.SavedNotificationClickListener
import app.overlay.SavedNotificationItemClickListener
import app.storage.FileUtils
import topics.SavedItemEvent
import ui.ViewLookup
import app.util.AppUtils
import app.pool.d_2
import app.pool.j_2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.internal.ads.vq

import org.greenrobot.eventbus.ThreadMode

/**
 * Preview screen for a just-saved video or screenshot. It finishes itself in onStop, so it never
 * stays around after leaving the foreground.
 */
class SavedNotificationActivity : Activity() {
    lateinit var binding : vq
    var adManager : AdBannerManager? = null
    var isVideo = false
    var videoPath = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun openInMainActivity(path : String){
        val intent = Intent(this, MainActivity::class.java)
        // From API 31 CLEAR_TASK is added to SINGLE_TOP; earlier versions use SINGLE_TOP alone.
        intent.flags = if (FileUtils.isApi31OrLater()) (Intent.FLAG_ACTIVITY_SINGLE_TOP
            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        else Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("path", path)
        // Always sends true under "isvideo", whatever isVideo holds.
        intent.putExtra("isvideo", true)
        startActivity(intent)
    }

    fun shareFile(path : String){
        val builder = h4_2(1, this).apply {
            val uri = FileUtils.getShareUri(this@SavedNotificationActivity, path)
            p = null
            g(uri)
            (b as Intent).setType(if (isVideo) "video/mp4" else "image/jpeg")
            c = "Share…"
        }
        builder.m()
    }

    /**
     * Reloads the preview from event.path. It also replaces the listeners that onCreate set on the
     * same three views with ones bound to this event.
     */
    @j_2(threadMode = ThreadMode.MAIN)
    fun getVideoPath(event : SavedItemEvent){
        // A failed image load is only logged; the listeners below are still rebound.
        try{
            (Glide.with(this.applicationContext).load(event.path).b() as RequestBuilder<*>).into(binding.q as ImageView)
        }catch (e : Exception) {
            CommonUtils.logException(this, e)
        }
        (binding.q as ImageView).setOnClickListener(SavedNotificationItemClickListener(this, event, 0))
        (binding.n as ImageView).setOnClickListener(SavedNotificationItemClickListener(this, event, 1))
        (binding.p as ImageView).setOnClickListener(SavedNotificationItemClickListener(this, event, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FileUtils.logInfo("onCreate SavedNotificationActivity")
        title = ""
        super.onCreate(savedInstanceState)
        // Binds the layout's child views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_notification, null, false)
        val adView = ViewLookup.findChildViewById(R.id.ad_view, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_view))
        val cardView = ViewLookup.findChildViewById(R.id.card_view, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_view))
        val ivClose = ViewLookup.findChildViewById(R.id.iv_close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val ivDelete = ViewLookup.findChildViewById(R.id.iv_delete, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_delete))
        val ivPlay = ViewLookup.findChildViewById(R.id.iv_play, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_play))
        val ivShare = ViewLookup.findChildViewById(R.id.iv_share, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_share))
        val ivVideo = ViewLookup.findChildViewById(R.id.iv_video, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_video))
        val root = view as FrameLayout
        // root fills two argument positions of the vq constructor.
        val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        binding = vq(root, adView, cardView, ivClose, ivDelete, ivPlay, ivShare, ivVideo, root, tvTitle)
        setContentView(root)
        // Runs after binding is assigned, since the handlers in this class read binding without an
        // initialization check. Paired with k(this) in onDestroy.
        d_2.b().i(this)
        d_2.b().e(AdEvent())
        if (intent != null) {
            // A missing "path" extra becomes the text "null".
            videoPath = intent.getStringExtra("path").toString()
            val requestOptions = e_2().j(CommonUtils.dpToPx(300), CommonUtils.dpToPx(250)) as e_2
            // Same storage rule as playback: before API 29, app-storage paths load through
            // findDocumentFileForPath, falling back to the raw path when it yields null.
            if (FileUtils.isApi29OrLater() || !FileUtils.isInAppStoragePath(this, videoPath)) {
                (Glide.with(applicationContext)
                    .load(videoPath)
                    .b() as RequestBuilder<*>)
                    .apply(requestOptions).into(binding.q as ImageView)
            } else {
                val file = FileUtils.findDocumentFileForPath(this, videoPath)
                (Glide.with(applicationContext)
                    .load((file as z0.b_2?)?.c ?: videoPath)
                    .b() as RequestBuilder<*>)
                    .apply(requestOptions).into(binding.q as ImageView)
            }
            // Read after the preview load has started, from "is_video". When absent it is false,
            // and the item is treated as a screenshot.
            isVideo = intent.getBooleanExtra("is_video", false)
        }
        (binding.r as FrameLayout).setOnClickListener(SavedNotificationClickListener(this, 0))
        (binding.d as ImageView).setOnClickListener(SavedNotificationClickListener(this, 1))
        (binding.q as ImageView).setOnClickListener(SavedNotificationClickListener(this, 2))
        if (isVideo) FileUtils.showView(binding.o as ImageView) else FileUtils.hideView(binding.o as ImageView)
        // Only screenshots replace the title text; videos keep the layout's own text.
        if (!isVideo) (binding.s as TextView).text = getString(R.string.screenshot_saved)
        (binding.p as ImageView).setOnClickListener(SavedNotificationClickListener(this, 3))
        (binding.n as ImageView).setOnClickListener(SavedNotificationClickListener(this, 4))
    }

    override fun onDestroy() {
        try {
            // The if covers only the Glide clear. The catch also absorbs the
            // UninitializedPropertyAccessException thrown when onCreate failed before binding was
            // set.
            if (isFinishing)
            Glide.with(applicationContext).clear(binding.q as ImageView)
        } catch (e: Exception) { /* no-op */ }
        d_2.b().k(this)
        adManager?.destroy(true)
        // Cleared so later pause, resume and destroy calls skip the destroyed banner.
        adManager = null
        super.onDestroy()
    }

    override fun onPause() {
        adManager?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adManager?.resume(AppUtils.isRecentClick(AppUtils.getLastClickTime(this)))
    }

    @j_2(threadMode = ThreadMode.MAIN)
    fun setBanner(event : AdLayoutHolder){
        val banner = event.banner
        adManager = banner
        if (banner == null) {
            adManager = AdBannerManager(
                this,
                "YOUR_ADMOB_BANNER_UNIT_ID_2",
                AppUtils.isRecentClick(AppUtils.getLastClickTime(this)),
                2, 300, 250
            )
        } else {
            banner.resume(AppUtils.isRecentClick(AppUtils.getLastClickTime(this)))
        }
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val params = (binding.c as CardView).layoutParams as ViewGroup.MarginLayoutParams
        val display: Display = windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)
        // Orientation comes from the full display size, while the margin uses the app area from
        // getSize. Portrait gets a top margin of a third of the height (2160 px gives 720).
        // Landscape gets a left margin of a third of the width.
        if (realSize.x < realSize.y) {
            params.setMargins(DEFAULT_VALUE, size.y / 3, DEFAULT_VALUE, DEFAULT_VALUE)
            (binding.c as CardView).viewTreeObserver.run {
                addOnPreDrawListener(AdLayoutPreDrawListener(binding, this@SavedNotificationActivity, size, params, 0))
            }
        }else {
            params.setMargins(size.x / 3, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
            (binding.c as CardView).viewTreeObserver.run {
                addOnPreDrawListener(AdLayoutPreDrawListener(binding, this@SavedNotificationActivity, size, params, 1))
            }
        }
    }

    /**
     * Because every stop finishes the activity, returning to the app never shows this screen
     * again.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }
}
