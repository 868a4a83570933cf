/*
 * Loads the screenshot list for a ScreenshotsFragment and shows it in the fragment's RecyclerView.
 * invoke starts invokeSuspend as the body of a launched coroutine. invokeSuspend shows the
 * progress bar, runs ImageListLoader on Dispatchers.Default, then hides the progress bar and
 * either fills a grid or shows the empty text. Every step reaches the views through the fragment's
 * nullable binding, taken from the presenter's view, so a missing binding or view skips only that
 * step.
 */
package app.media

import actionbar.ImageSelectionAdapter
import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.recorder.ScreenshotsFragment
import app.storage.FileUtils
import app.ui.listener.BaseActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import listener.MediaItemClickListener
import kotlinx.coroutines.Dispatchers

class LoadScreenshotsTask(
    private val holder: ImagePresenter,
    private val reuseAdapter: Boolean,
    private val context: Context,
    // A fresh completion is handed in by each launch, so none is kept here.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // The coroutine body of a launch: runs invokeSuspend under the launch's continuation.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::invokeSuspend.startCoroutineUninterceptedOrReturn(completion)

    suspend fun invokeSuspend() {
        var selectionAdapter: ImageSelectionAdapter?
        val imageListFragment = holder.view as ScreenshotsFragment
        val progressBar = imageListFragment.binding?.progressBar
        progressBar?.show()
        // INVISIBLE rather than GONE keeps the empty text's space in the layout while the load
        // runs.
        imageListFragment.binding?.emptyText?.visibility = View.INVISIBLE
        // The list is loaded on Dispatchers.Default, while the progress and empty-text changes before and
        // after it run in the caller's context.
        val imagesList = withContext(Dispatchers.Default) {
            ImageListLoader(holder, context, null).invokeSuspend(Unit) as ArrayList<Any?>
        }
        val progressBar2 = imageListFragment.binding?.progressBar
        progressBar2?.hide()
        if (imagesList.size > 0) {
            val textView = imageListFragment.binding?.emptyText
            if (textView != null) {
                FileUtils.hideView(textView)
            }
            val recyclerView = imageListFragment.binding?.recyclerView
            if (recyclerView != null) {
                val recyclerView1 = recyclerView
                val adapter = recyclerView1.adapter
                if (adapter is ImageSelectionAdapter) {
                    selectionAdapter = adapter
                } else {
                    selectionAdapter = null
                }
                // A new adapter is built when the RecyclerView holds no ImageSelectionAdapter or
                // when reuseAdapter is true; otherwise the existing adapter is updated in place
                // further down.
                if (selectionAdapter == null || reuseAdapter) {
                    val context = recyclerView.context
                    // Without an AppCompatActivity context the task ends here and the RecyclerView
                    // keeps whatever it had; with one, the context must also be a BaseActivity for
                    // the cast below.
                    if (context is AppCompatActivity) {
                        val screenshotsFragment = imageListFragment
                        val imageClickListener = object : MediaItemClickListener {
                            override fun onImageItemClick(index: Int) {
                                imageListFragment.launchEditor(index)
                            }
                            override fun onImageItemLongClick(index: Int) {
                                imageListFragment.showOptionsPopupMenu(index, imageListFragment.binding?.fakeAnchorForPopup)
                            }

                            override fun onVideoItemClick(index: Int) {
                            }

                            override fun onVideoItemLongClick(index: Int) {
                            }

                        }
                        // The click callback looks the item up in the RecyclerView's adapter at
                        // click time, so the index follows any items set on that adapter later.
                        val adapterImages = ImageSelectionAdapter(context as BaseActivity, screenshotsFragment) { imageClickListener.onImageItemClick((recyclerView.adapter as ImageSelectionAdapter).items.indexOf(it)) }
                        adapterImages.items = imagesList
                        val display = Point()
                        adapterImages.activity.windowManager.defaultDisplay.getRealSize(display)
                        // A square display counts as portrait. For example a real size of 1080 by
                        // 2340 gives 2 columns, and 2340 by 1080 gives 4.
                        val portrait = display.x <= display.y
                        recyclerView.layoutManager = if (portrait) {
                            GridLayoutManager(recyclerView.context, 2)
                        } else {
                            GridLayoutManager(recyclerView.context, 4)
                        }
                        recyclerView.adapter = adapterImages
                        return
                    }
                    return
                }
                // Lists with equal hash codes are treated as the same content, so the adapter, its
                // selection and its action mode are left as they are; a differing list replaces
                // the items and ends the action mode.
                if (imagesList.hashCode() != selectionAdapter.items.hashCode()) {
                    selectionAdapter.items = imagesList
                    selectionAdapter.notifyDataSetChanged()
                    selectionAdapter.finishActionMode()
                    return
                }
                return
            }
            return
        }
        // Reached only for an empty list. The adapter is emptied as a changed list is, and the empty
        // text is shown.
        (imageListFragment.binding?.recyclerView?.adapter as? ImageSelectionAdapter)?.let {
            it.items = imagesList
            it.notifyDataSetChanged()
            it.finishActionMode()
        }
        val textView2 = imageListFragment.binding?.emptyText
        if (textView2 != null) {
            textView2.let { FileUtils.showView(it) }
        }
    }
}
