/*
 * Builds the recordings screen from a layout whose nine required views are looked up one by one,
 * then wires the record, cancel and pause buttons to RecordButtonClickListener instances. Between
 * onViewCreated and onDestroyView the fragment is registered with the default EventBus. Its
 * main-thread handlers reload the list on deletions, show duration and processing progress, swap
 * the pause icon and switch button and card visibility on recording state. Loading runs as a
 * coroutine on GlobalScope with the main dispatcher, and requests to FaceService go through
 * startService with an action string, falling back to a main-looper task if that throws.
 */
package app.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import actionbar.VideoSelectionAdapter;
import app.model.VideoItem;
import com.qualedex.facecam.screen.recorder.PlayVideoActivity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DurationEvent;
import app.event.PausedEvent;
import app.event.ProgressEvent;
import app.event.RecordingStateEvent;
import app.event.VideoDeletedEvent;
import app.filepicker.VideoListView;
import app.listener.SelectionListener;
import app.media.LoadVideosTask;
import app.media.VideoPresenter;
import app.storage.FileUtils;

import b7.AdConsentPrefs;

import com.applovin.impl.sdk.utils.UiThreadTask;
import com.google.android.gms.internal.ads.vq;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.R;

import androidx.core.content.res.ResourcesCompat;

import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import v0.PresenterInitializer;
import kotlin.jvm.internal.Intrinsics;


/**
 * Lists recorded videos and drives the record, pause and cancel buttons from recording-state
 * events. All view access goes through binding, which is null until onCreateView runs and again after onDestroyView.
 */
public final class VideoListFragment extends Fragment implements VideoListView, SelectionListener {
    public static final int STATE_IDLE = 0;
    /**
     * Set only once all nine lookups in onCreateView succeed.
     */
    public vq binding;
    /**
     * Built by PresenterInitializer on the first getValue call, which happens in loadVideos, and
     * reused after that.
     */
    public final kotlin.Lazy viewModel = kotlin.LazyKt.lazy(new PresenterInitializer(this, 6));
    /**
     * Mirrors the last RecordingStateEvent, and gotStatusEvent picks the record button's stop or
     * record icon from it.
     */
    public boolean recording = false;
    /**
     * Mirrors the last PausedEvent and is stored even when the pause icon is not swapped.
     */
    public boolean paused = false;
    public long startTime = 0;

    @Override

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_video, container, false);
        // viewId always holds the ID being looked up, so the exception below names the first view
        // missing from the layout.
        int viewId = R.id.bt_cancel;
        FloatingActionButton bt_cancel = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.bt_cancel);
        if (bt_cancel != null) {
            viewId = R.id.bt_pause;
            FloatingActionButton bt_pause = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.bt_pause);
            if (bt_pause != null) {
                viewId = R.id.bt_record;
                FloatingActionButton bt_record = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.bt_record);
                if (bt_record != null) {
                    viewId = R.id.clp_loading_videos;
                    ContentLoadingProgressBar clp_loading_videos = (ContentLoadingProgressBar) ViewBindings.findChildViewById(inflate, R.id.clp_loading_videos);
                    if (clp_loading_videos != null) {
                        viewId = R.id.cv_processing_videos;
                        CardView cv_processing_videos = (CardView) ViewBindings.findChildViewById(inflate, R.id.cv_processing_videos);
                        if (cv_processing_videos != null) {
                            viewId = R.id.rv_video_list;
                            RecyclerView rv_video_list = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_video_list);
                            if (rv_video_list != null) {
                                viewId = R.id.tv_duration;
                                TextView tv_duration = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_duration);
                                if (tv_duration != null) {
                                    viewId = R.id.tv_processing_video;
                                    TextView tv_processing_video = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_processing_video);
                                    if (tv_processing_video != null) {
                                        viewId = R.id.tv_records_placeholder;
                                        TextView tv_records_placeholder = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_records_placeholder);
                                        if (tv_records_placeholder != null) {
                                            // Reached only when every view exists; the root is
                                            // passed first and the rest follow in lookup order,
                                            // and this is the only place binding becomes non-null.
                                            this.binding = new vq((RelativeLayout) inflate, bt_cancel, bt_pause, bt_record, clp_loading_videos, cv_processing_videos, rv_video_list, tv_duration, tv_processing_video, tv_records_placeholder);
                                            // The fragment returns the inflated root itself, the
                                            // same view the binding wraps.
                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                            Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                                            return relativeLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns viewId into a readable name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override

    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that handlers and the list methods, which all check binding, do nothing once
        // the views are gone while the fragment lives on.
        this.binding = null;
        // Pairs with register in onViewCreated so a recreated view can register again; EventBus
        // rejects a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    @Override

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The first load is a full reload, with isCurrentFile false.
        loadVideos(false);
        EventBus.getDefault().register(this);
        // Registration happens on the line before, so the handlers are live before FaceService
        // receives INFO_RECORD.
        sendServiceAction("INFO_RECORD");
        vq binding = this.binding;
        // Buttons get listeners only while the binding exists; each RecordButtonClickListener
        // receives this fragment and a mode constant for record, cancel or pause.
        if (binding != null) {
            ((FloatingActionButton) binding.d).setOnClickListener(new RecordButtonClickListener(this, RecordButtonClickListener.RECORD));
            ((FloatingActionButton) binding.b).setOnClickListener(new RecordButtonClickListener(this, RecordButtonClickListener.CANCEL));
            ((FloatingActionButton) binding.c).setOnClickListener(new RecordButtonClickListener(this, RecordButtonClickListener.PAUSE));
        }
    }

    @Override
    public final void loadVideos(boolean isCurrentFile) {
        // Nothing is loaded while getContext() is null, so requireContext() below cannot throw.
        if (getContext() != null) {
            VideoPresenter videoPresenter = (VideoPresenter) this.viewModel.getValue();
            Context context = requireContext();
            // Launches the loader coroutine with the default start mode.
            // isCurrentFile is passed through unchanged to the loader.
            LoadVideosTask loader = new LoadVideosTask(videoPresenter, isCurrentFile, context, null);
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, loader);
        }
    }

    /**
     * Passes the event's isCurrentFile on, so a deletion reloads the list through the same
     * coroutine path as the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefresh(VideoDeletedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        loadVideos(event.isCurrentFile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void gotDurationEvent(DurationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A null binding means the view is destroyed, and the event is then dropped.
        vq binding = this.binding;
        TextView textView = binding != null ? (TextView) binding.q : null;
        if (textView != null) {
            // The event's duration goes through FileUtils.formatDuration before display;
            // gotStatusEvent resets this text to 00:00 when recording stops.
            textView.setText(FileUtils.formatDuration(event.duration));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void gotPausedEvent(PausedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Stored before the API check, so paused stays current even where the icon is left alone.
        this.paused = event.paused;
        if (FileUtils.isApi24OrLater()) {
            vq binding = this.binding;
            FloatingActionButton btPause = binding != null ? (FloatingActionButton) binding.c : null;
            if (btPause != null) {
                int iconRes = paused ? R.drawable.ic_record_blue : R.drawable.ic_pause_blue;
                Resources res = getResources();
                Drawable d = ResourcesCompat.getDrawable(res, iconRes, null);
                // checkNotNull throws if the drawable cannot be loaded from resources.
                Intrinsics.checkNotNull(d);
                btPause.setImageDrawable(d);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public final void gotProgressEvent(ProgressEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        vq binding = this.binding;
        TextView textView = binding != null ? (TextView) binding.r : null;
        if (textView != null) {
            // Example: progress 42 shows "Processing video…" and "42/100" on two lines.
            textView.setText("Processing video…\n" + event.progress + "/100");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void gotStatusEvent(RecordingStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean isRecording = event.recording;
        recording = isRecording;

        // Without views nothing below runs, but recording has already been updated.
        vq binding = this.binding;
        if (binding != null) {
            FloatingActionButton btRecord = (FloatingActionButton) binding.d;
            // The icon follows recording in all three branches below: stop while recording, record
            // otherwise.
            int iconRes = recording ? R.drawable.ic_stop_white : R.drawable.ic_record_white;
            Resources resources = getResources();
            Drawable icon = ResourcesCompat.getDrawable(resources, iconRes, null);
            Intrinsics.checkNotNull(icon);
            btRecord.setImageDrawable(icon);

            // Three layouts follow: recording while processing, recording, and idle.
            if (isRecording) {
                // While processing, only the progress card and loading bar show, and the record,
                // duration, pause and cancel views are hidden.
                if (event.processing) {
                    ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) binding.n;
                    // show is posted to the bar's message queue instead of being called at once;
                    // the other branches post hide the same way.
                    loadingBar.post(loadingBar::show);
                    CardView cvProcessingVideos = (CardView) binding.o;
                    Intrinsics.checkNotNullExpressionValue(cvProcessingVideos, "cvProcessingVideos");
                    FileUtils.showView(cvProcessingVideos);
                    FloatingActionButton btRecord2 = (FloatingActionButton) binding.d;
                    Intrinsics.checkNotNullExpressionValue(btRecord2, "btRecord");
                    btRecord2.setVisibility(View.INVISIBLE);
                    TextView tvDuration = (TextView) binding.q;
                    Intrinsics.checkNotNullExpressionValue(tvDuration, "tvDuration");
                    tvDuration.setVisibility(View.INVISIBLE);
                    FloatingActionButton btPause = (FloatingActionButton) binding.c;
                    Intrinsics.checkNotNullExpressionValue(btPause, "btPause");
                    btPause.setVisibility(View.INVISIBLE);
                    FloatingActionButton btCancel = (FloatingActionButton) binding.b;
                    Intrinsics.checkNotNullExpressionValue(btCancel, "btCancel");
                    btCancel.setVisibility(View.INVISIBLE);
                } else {
                    // Example: recording, not processing, pauseDisabled false and
                    // FileUtils.isApi24OrLater() true shows record, duration, pause and cancel,
                    // and hides the card and the bar.
                    FloatingActionButton btRecord3 = (FloatingActionButton) binding.d;
                    Intrinsics.checkNotNullExpressionValue(btRecord3, "btRecord");
                    FileUtils.showView(btRecord3);
                    ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) binding.n;
                    loadingBar.post(loadingBar::hide);
                    CardView cvProcessingVideos2 = (CardView) binding.o;
                    Intrinsics.checkNotNullExpressionValue(cvProcessingVideos2, "cvProcessingVideos");
                    cvProcessingVideos2.setVisibility(View.INVISIBLE);
                    TextView tvDuration2 = (TextView) binding.q;
                    Intrinsics.checkNotNullExpressionValue(tvDuration2, "tvDuration");
                    FileUtils.showView(tvDuration2);
                    // Pause appears only when the API check passes and the event does not disable
                    // it; otherwise it keeps whatever visibility it had before.
                    if (FileUtils.isApi24OrLater() && !event.pauseDisabled) {
                        FloatingActionButton btPause2 = (FloatingActionButton) binding.c;
                        Intrinsics.checkNotNullExpressionValue(btPause2, "btPause");
                        FileUtils.showView(btPause2);
                    }

                    FloatingActionButton btCancel2 = (FloatingActionButton) binding.b;
                    Intrinsics.checkNotNullExpressionValue(btCancel2, "btCancel");
                    FileUtils.showView(btCancel2);
                }

            } else {

                // When idle, only the record button stays visible.
                FloatingActionButton btRecord4 = (FloatingActionButton) binding.d;
                Intrinsics.checkNotNullExpressionValue(btRecord4, "btRecord");
                FileUtils.showView(btRecord4);

                ((TextView) binding.q).setText("00:00");

                // The text is reset to 00:00 before it is hidden, so the next recording shows that
                // text until a DurationEvent arrives.
                TextView tvDuration3 = (TextView) binding.q;
                Intrinsics.checkNotNullExpressionValue(tvDuration3, "tvDuration");
                tvDuration3.setVisibility(View.INVISIBLE);

                // Pause is hidden only under the same API check that lets it show.
                if (FileUtils.isApi24OrLater()) {
                    FloatingActionButton btPause3 = (FloatingActionButton) binding.c;
                    Intrinsics.checkNotNullExpressionValue(btPause3, "btPause");
                    btPause3.setVisibility(View.INVISIBLE);
                }
                FloatingActionButton btCancel3 = (FloatingActionButton) binding.b;
                Intrinsics.checkNotNullExpressionValue(btCancel3, "btCancel");
                btCancel3.setVisibility(View.INVISIBLE);
                // Processing is over too, so its card and loading bar go.
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) binding.n;
                loadingBar.post(loadingBar::hide);
                CardView cvProcessingVideos3 = (CardView) binding.o;
                Intrinsics.checkNotNullExpressionValue(cvProcessingVideos3, "cvProcessingVideos");
                cvProcessingVideos3.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void sendServiceAction(String action) {
        try {
            // A null context means the fragment is not attached, and the action is then skipped
            // without any error.
            Context context = getContext();
            if (context != null) {
                // An explicit intent to FaceService carries the given action, for example
                // INFO_RECORD from onViewCreated.
                context.startService(new Intent(getContext(), FaceService.class).setAction(action));
            }
        } catch (Exception unused) {
            // Any exception from startService is caught here, and the action goes with this
            // fragment to a UiThreadTask posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new UiThreadTask(this, 16, action));
        }
    }

    /**
     * Opens the video at this position of the list in the player, as the main screen does.
     */
    public final void launchVideoView(int index) {
        // Returns quietly when there is no binding or when the list uses another adapter type.
        vq binding = this.binding;
        if (binding == null || !(binding.getRecyclerView().getAdapter() instanceof VideoSelectionAdapter)) {
            return;
        }
        // index must be a valid position in the adapter's items.
        VideoItem videoItem = (VideoItem) ((VideoSelectionAdapter) binding.getRecyclerView().getAdapter()).items.get(index);
        Intent intent = new Intent(requireContext(), PlayVideoActivity.class);
        intent.putExtra("path", videoItem.path);
        intent.putExtra("id", videoItem.id);
        // Started from the host activity, so the result for request code 71 goes to the activity
        // rather than to this fragment.
        requireActivity().startActivityForResult(intent, 71);
    }

    public final void showOptionsPopupMenu(int index, View anchor) {
        vq binding = this.binding;
        // Delegates the menu to the adapter; without a binding or a VideoSelectionAdapter the call
        // does nothing.
        if (binding != null && binding.getRecyclerView().getAdapter() instanceof VideoSelectionAdapter) {
            ((VideoSelectionAdapter) binding.getRecyclerView().getAdapter()).showOptionsPopupMenu(index, anchor);
        }
    }
}
