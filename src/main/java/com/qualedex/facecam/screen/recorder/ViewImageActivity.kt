/*
 * Shows one image file full screen with zoom, from a path passed in the launching intent, under a
 * transparent action bar with delete, edit and share buttons. onCreate builds the binding by hand,
 * lays the window out behind the system bars, loads the image with Glide and gives each tappable
 * view an ImageActionListener with its own integer code. Any result from an activity started here
 * sets RESULT_OK and closes the viewer, while the up arrow only closes it.
 */
package com.qualedex.facecam.screen.recorder

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.storage.FileUtils
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import androidx.viewbinding.ViewBindings
import display.WindowHelper
import m7.ImageViewerBinding
import app.overlay.ImageActionListener
import app.overlay.SystemUiVisibilityListener
import ads.ConsentCallback

class ViewImageActivity : AppCompatActivity(), ConsentCallback {

    override fun onResult(success: Boolean) {
    }

    var active: Boolean = false
    var path: String = ""
    lateinit var binding: ImageViewerBinding
    /**
     * Whatever request code or result arrives, the viewer reports RESULT_OK to its own caller and
     * closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_image_viewer, null, false)
        // Each required child is looked up by ID, and a missing one aborts creation with a
        // NullPointerException that names the resource, so binding is set before anything below
        // reads it.
        val btDelete = ViewBindings.findChildViewById<View>(view, R.id.bt_delete) as ImageView?
            ?: throw missingView(view, R.id.bt_delete)
        val btEdit = ViewBindings.findChildViewById<View>(view, R.id.bt_edit) as ImageView?
            ?: throw missingView(view, R.id.bt_edit)
        val btShare = ViewBindings.findChildViewById<View>(view, R.id.bt_share) as ImageView?
            ?: throw missingView(view, R.id.bt_share)
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.image_view) as PhotoView?
            ?: throw missingView(view, R.id.image_view)
        val llAction = ViewBindings.findChildViewById<View>(view, R.id.ll_action) as LinearLayout?
            ?: throw missingView(view, R.id.ll_action)
        val root = view as CoordinatorLayout
        binding = ImageViewerBinding(root, btDelete, btEdit, btShare, imageView, llAction)
        setContentView(root)
        if (FileUtils.isApi28OrLater()) {
            WindowHelper.applyCutoutMode(getWindow().attributes)
        }
        title = ""
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_navigation)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // If the extra is absent, toString turns the null into the text "null", and that text
        // becomes the path.
        path = intent.getStringExtra("path").toString()
        // Lay the content out behind the status and navigation bars
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Below API 29, a path on the SD card is loaded through its DocumentFile URI, or through
        // the raw path when no DocumentFile is found; every other case loads the path directly.
        if (!FileUtils.isApi29OrLater() && FileUtils.isPathOnSdCard(this, path)) {
            val documentFile = FileUtils.findDocumentFileForPath(this, path)
            Glide.with(this).load(documentFile?.uri ?: path).fitCenter()
                .into(binding.imageView as PhotoView)
        } else {
            Glide.with(this).load(path).centerInside()
                .into(binding.imageView as PhotoView)
        }
        // Codes per view: 0 for the image, 1 for delete, 2 for share, 3 for edit.
        binding.imageView.setOnClickListener(ImageActionListener(this, 0))

        // The bottom margin keeps the action row above the navigation bar, which the layout flags
        // above let content draw under; when the system dimension is not found the margin is 0.
        val params = binding.llAction.layoutParams as ViewGroup.MarginLayoutParams
        val navHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navHeight = if (navHeightId > 0) resources.getDimensionPixelSize(navHeightId) else 0



        params.setMargins(0, 0, 0, navHeight)

        binding.btDelete.setOnClickListener(ImageActionListener(this, 1))
        binding.btShare.setOnClickListener(ImageActionListener(this, 2))

        binding.btEdit.setOnClickListener(ImageActionListener(this, 3))
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroy() {
        // The Glide request is cleared only when the activity is really finishing, not when it is
        // torn down for a configuration change.
        if (isFinishing) {
            Glide.with(applicationContext).clear(binding.imageView)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
