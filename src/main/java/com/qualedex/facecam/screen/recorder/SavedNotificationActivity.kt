/*
 * Shows a small card after a video or screenshot is saved, with a preview, play, share, delete and
 * close controls and a banner. onCreate binds the layout, registers with EventBus, posts an
 * AdEvent and loads the preview from the "path" extra; setBanner later supplies or creates the
 * banner and positions the card by screen orientation. onItemSaved replaces the preview and the
 * per-item click handlers when a SavedItemEvent arrives. isVideo, read from the intent, decides
 * the share MIME type, the play icon's visibility and the title. onStop finishes the activity, so
 * it never stays in the background.
 */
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
import ads.AdHolder
import com.bumptech.glide.request.RequestOptions
import androidx.core.app.ShareCompat
import k.PlayVideoBinding
import app.overlay.AdLayoutPreDrawListener
import app.overlay.SavedNotificationClickListener
import app.overlay.SavedNotificationItemClickListener
import app.storage.FileUtils
import events.SavedItemEvent
import androidx.viewbinding.ViewBindings
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.internal.ads.vq

import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the binding, the current banner manager and the item's path and type for the click
 * listeners to use.
 */
class SavedNotificationActivity : Activity() {
    lateinit var binding : vq
    @JvmField var adManager : AdBannerManager? = null
    @JvmField var isVideo = false
    @JvmField var videoPath = ""

    /**
     * Opens MainActivity with the given path; from API 31 CLEAR_TASK is added, so the new task
     * replaces the existing one.
     */
    fun openInMainActivity(path : String){
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = if (FileUtils.isApi31OrLater()) (Intent.FLAG_ACTIVITY_SINGLE_TOP
            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        else Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("path", path)
        // The "isvideo" extra is always true here, whatever isVideo holds.
        intent.putExtra("isvideo", true)
        startActivity(intent)
    }

    /**
     * Shares one file through a chooser; the MIME type is video/mp4 when isVideo is set and
     * image/jpeg otherwise.
     */
    fun shareFile(path : String){
        val builder = ShareCompat.IntentBuilder(this).apply {
            val uri = FileUtils.getShareUri(this@SavedNotificationActivity, path)
            setStream(null)
            addStream(uri)
            (intent as Intent).setType(if (isVideo) "video/mp4" else "image/jpeg")
            setChooserTitle("Share…")
        }
        builder.startChooser()
    }

    /**
     * Replaces the preview in binding.q with the newly saved item and rebinds three click
     * listeners to that event, distinguished by codes 0, 1 and 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemSaved(event : SavedItemEvent){
        try{
            (Glide.with(this.applicationContext).load(event.path).fitCenter() as RequestBuilder<*>).into(binding.q as ImageView)
        }catch (e : Exception) {
            // A Glide failure is logged and the listeners are still rebound.
            AppUtils.logException(this, e)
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
        val adView = ViewBindings.findChildViewById<android.view.View>(view, R.id.ad_view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_view))
        val cardView = ViewBindings.findChildViewById<android.view.View>(view, R.id.card_view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_view))
        val ivClose = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_close) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val ivDelete = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_delete) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_delete))
        val ivPlay = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_play) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_play))
        val ivShare = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_share) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_share))
        val ivVideo = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_video) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_video))
        val root = view as FrameLayout
        val tvTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        binding = vq(root, adView, cardView, ivClose, ivDelete, ivPlay, ivShare, ivVideo, root, tvTitle)
        setContentView(root)
        // Registration comes before the AdEvent post, so any AdHolder or SavedItemEvent posted in
        // response can reach setBanner or onItemSaved.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(AdEvent())
        if (intent != null) {
            // A missing extra becomes the text "null", because Kotlin's toString on a null String?
            // returns "null".
            videoPath = intent.getStringExtra("path").toString()
            // The preview is loaded at 300 by 250 dp converted to pixels.
            val requestOptions = RequestOptions().override(AppUtils.dpToPx(300), AppUtils.dpToPx(250)) as RequestOptions
            // Plain path loading is used from API 29 on or for paths off the SD card; otherwise
            // the DocumentFile URI is used, falling back to the raw path when the lookup returns
            // null.
            if (FileUtils.isApi29OrLater() || !FileUtils.isPathOnSdCard(this, videoPath)) {
                (Glide.with(applicationContext)
                    .load(videoPath)
                    .fitCenter() as RequestBuilder<*>)
                    .apply(requestOptions).into(binding.q as ImageView)
            } else {
                val file = FileUtils.findDocumentFileForPath(this, videoPath)
                (Glide.with(applicationContext)
                    .load((file as androidx.documentfile.provider.DocumentFile?)?.uri ?: videoPath)
                    .fitCenter() as RequestBuilder<*>)
                    .apply(requestOptions).into(binding.q as ImageView)
            }
            // Read after the preview load, defaulting to false, so an intent without "is_video" is
            // treated as a screenshot.
            isVideo = intent.getBooleanExtra("is_video", false)
        }
        (binding.r as FrameLayout).setOnClickListener(SavedNotificationClickListener(this, 0))
        (binding.d as ImageView).setOnClickListener(SavedNotificationClickListener(this, 1))
        (binding.q as ImageView).setOnClickListener(SavedNotificationClickListener(this, 2))
        // The control in binding.o is visible only for videos.
        if (isVideo) FileUtils.showView(binding.o as ImageView) else FileUtils.hideView(binding.o as ImageView)
        // Screenshots get their own title; videos keep the layout's text.
        if (!isVideo) (binding.s as TextView).text = getString(R.string.screenshot_saved)
        (binding.p as ImageView).setOnClickListener(SavedNotificationClickListener(this, 3))
        (binding.n as ImageView).setOnClickListener(SavedNotificationClickListener(this, 4))
    }

    /**
     * The Glide request is cleared only when the activity is finishing; any exception from this is
     * ignored so the rest of the cleanup still runs.
     */
    override fun onDestroy() {
        try {
            if (isFinishing)
            Glide.with(applicationContext).clear(binding.q as ImageView)
        } catch (e: Exception) { /* no-op */ }
        EventBus.getDefault().unregister(this)
        adManager?.destroyAd(true)
        // Nulling the field stops later lifecycle calls from touching a destroyed banner.
        adManager = null
        super.onDestroy()
    }

    override fun onPause() {
        adManager?.stopRefresh()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes with the app-wide last click time; does nothing until setBanner has set
        // adManager.
        adManager?.refreshAd(AppUtils.hasAdIntervalPassed(AppUtils.getLastClickTime(this)))
    }

    /**
     * Adopts the banner manager carried by the event, or builds a new one when it carries none,
     * then positions the card in binding.c.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setBanner(event : AdHolder){
        val banner = event.adHandler
        adManager = banner
        if (banner == null) {
            adManager = AdBannerManager(
                this,
                "YOUR_ADMOB_BANNER_UNIT_ID_2",
                AppUtils.hasAdIntervalPassed(AppUtils.getLastClickTime(this)),
                2, 300, 250
            )
        } else {
            banner.refreshAd(AppUtils.hasAdIntervalPassed(AppUtils.getLastClickTime(this)))
        }
        // getSize can exclude system decorations, while getRealSize gives the whole display and
        // decides orientation.
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val params = (binding.c as CardView).layoutParams as ViewGroup.MarginLayoutParams
        val display: Display = windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)
        // In portrait the card starts a third of the way down: with a usable size of 1080 by 2340
        // the top margin is 780. In landscape the left margin is a third of the width.
        if (realSize.x < realSize.y) {
            params.setMargins(0, size.y / 3, 0, 0)
            (binding.c as CardView).viewTreeObserver.run {
                addOnPreDrawListener(AdLayoutPreDrawListener(binding, this@SavedNotificationActivity, size, params, 0))
            }
        }else {
            params.setMargins(size.x / 3, 0, 0, 0)
            (binding.c as CardView).viewTreeObserver.run {
                addOnPreDrawListener(AdLayoutPreDrawListener(binding, this@SavedNotificationActivity, size, params, 1))
            }
        }
    }

    /**
     * Finishing on stop means leaving the screen always ends the activity, which then leads to
     * onDestroy's cleanup.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }
}
