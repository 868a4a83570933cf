/*
 * Loads the video list for a VideoListFragment and shows it in a vertical list. invoke starts
 * invokeSuspend as the body of a launched coroutine. invokeSuspend shows the card view and
 * progress bar, runs VideoListLoader on Dispatchers.Default, and hides both again whatever the
 * result. It then either sets or refreshes the adapter or, for an empty result, shows the empty
 * text. All view access goes through the fragment's nullable binding, reached through the
 * presenter's view, so a missing binding or view skips only that step.
 */
package app.media

import actionbar.VideoSelectionAdapter
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recorder.VideoListFragment
import app.storage.FileUtils
import app.ui.listener.BaseActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import listener.MediaItemClickListener
import kotlinx.coroutines.Dispatchers

class LoadVideosTask(
    private val holder: VideoPresenter,
    private val reuseAdapter: Boolean,
    private val context: Context,
    // A fresh completion is handed in by each launch, so none is kept here.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // The coroutine body of a launch: runs invokeSuspend under the launch's continuation.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::invokeSuspend.startCoroutineUninterceptedOrReturn(completion)

    suspend fun invokeSuspend() {
        var selectionAdapter: VideoSelectionAdapter?
        val videoListFragment = holder.view as VideoListFragment
        // The card view is shown only while the load runs and is hidden again right after the
        // progress bar.
        videoListFragment.binding?.cardView?.let { FileUtils.showView(it) }
        videoListFragment.binding?.let {
            val progressBar = it.progressBar
            if (progressBar != null) {
                progressBar.show()
            }
        }
        videoListFragment.binding?.let {
            val textView = it.emptyText
            if (textView != null) {
                // INVISIBLE keeps the empty text's layout space during the load.
                textView.visibility = View.INVISIBLE
            }
        }
        // The load runs on Dispatchers.Default, and the view updates around it run in the caller's context.
        val videosList = withContext(Dispatchers.Default) {
            VideoListLoader(holder, context, null).invokeSuspend(Unit) as ArrayList<Any?>
        }
        videoListFragment.binding?.let {
            val progressBar2 = it.progressBar
            if (progressBar2 != null) {
                progressBar2.hide()
            }
        }
        videoListFragment.binding?.cardView?.let { FileUtils.hideView(it) }
        if (videosList.size > 0) {
            val textView = videoListFragment.binding?.emptyText
            if (textView != null) {
                FileUtils.hideView(textView)
            }
            val recyclerView = videoListFragment.binding?.recyclerView
            if (recyclerView != null) {
                val recyclerView2 = recyclerView
                // The layout manager is replaced on every non-empty load, before the adapter
                // check, so a reused adapter also gets a fresh vertical LinearLayoutManager.
                recyclerView2.layoutManager = LinearLayoutManager(recyclerView2.context, RecyclerView.VERTICAL, false)
                val adapter = recyclerView2.adapter
                if (adapter is VideoSelectionAdapter) {
                    selectionAdapter = adapter
                } else {
                    selectionAdapter = null
                }
                // reuseAdapter set to true forces a new adapter even when a VideoSelectionAdapter
                // is already attached.
                if (selectionAdapter == null || reuseAdapter) {
                    val context2 = recyclerView2.context
                    // If the RecyclerView's context is not an AppCompatActivity no adapter is set;
                    // if it is, it must also be a BaseActivity for the cast below.
                    if (context2 is AppCompatActivity) {
                        val videoFragment = videoListFragment
                        val videoClickListener = object : MediaItemClickListener {
                            override fun onVideoItemClick(index: Int) {
                                videoListFragment.launchVideoView(index)
                            }
                            override fun onVideoItemLongClick(index: Int) {
                                videoListFragment.showOptionsPopupMenu(index, videoListFragment.binding?.fakeAnchorForPopup)
                            }

                            override fun onImageItemClick(index: Int) {
                            }

                            override fun onImageItemLongClick(index: Int) {
                            }

                        }
                        // The click handler maps the clicked item to its index in the
                        // RecyclerView's current adapter at click time, then opens the video view
                        // at that index.
                        val adapterVideos = VideoSelectionAdapter(context2 as BaseActivity, videoFragment) { videoClickListener.onVideoItemClick((recyclerView2.adapter as VideoSelectionAdapter).items.indexOf(it)) }
                        adapterVideos.items = videosList
                        recyclerView2.adapter = adapterVideos
                        return
                    }
                    return
                }
                // Matching hash codes count as an unchanged list, so the adapter keeps its items
                // and any action mode; a differing list replaces the items, refreshes the view and
                // ends the action mode.
                if (videosList.hashCode() != selectionAdapter.items.hashCode()) {
                    selectionAdapter.items = videosList
                    selectionAdapter.notifyDataSetChanged()
                    selectionAdapter.finishActionMode()
                    return
                }
                return
            }
            return
        }
        // An empty result empties any previous adapter, as a changed list does, and shows the empty
        // text.
        (videoListFragment.binding?.recyclerView?.adapter as? VideoSelectionAdapter)?.let {
            it.items = videosList
            it.notifyDataSetChanged()
            it.finishActionMode()
        }
        val textView2 = videoListFragment.binding?.emptyText
        if (textView2 != null) {
            textView2.let { FileUtils.showView(it) }
        }
    }
}
