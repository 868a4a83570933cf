/*
 * Shows screenshots in a list inside a fragment and reloads them when they change. The view is
 * bound by hand in onCreateView. onViewCreated starts a load through an ImagePresenter, created
 * lazily by PresenterInitializer, then subscribes to the default EventBus so that an
 * ImageDeletedEvent triggers another load. launchEditor and showOptionsPopupMenu act on the
 * RecyclerView adapter and do nothing without a binding or an ImageSelectionAdapter.
 */
package app.recorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.qualedex.facecam.screen.recorder.R;

import databinding.FragmentImageBinding;

import app.filepicker.ImageListView;

import app.events.ImageDeletedEvent;

import actionbar.ImageSelectionAdapter;
import android.content.Intent;
import app.model.ImageItem;
import com.qualedex.facecam.screen.recorder.ViewImageActivity;

import app.listener.SelectionListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.media.ImagePresenter;
import app.media.LoadScreenshotsTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import v0.PresenterInitializer;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotsFragment extends Fragment implements ImageListView, SelectionListener {

  public static final int DEFAULT_INDEX = 0;
  public FragmentImageBinding binding;
  /**
   * kotlin.LazyKt.lazy builds the presenter on the first getValue call and returns that same
   * instance afterwards.
   */
  public final kotlin.Lazy viewModel = kotlin.LazyKt.lazy(new PresenterInitializer(this, 5));

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View inflate = inflater.inflate(R.layout.fragment_image, container, false);
    // missingId tracks the view currently being looked up, so the exception below names the first
    // required child that was absent.
    int missingId = R.id.clp_screenshots;
    ContentLoadingProgressBar contentLoadingProgressBar =
        (ContentLoadingProgressBar) ViewBindings.findChildViewById(inflate, R.id.clp_screenshots);
    if (contentLoadingProgressBar != null) {
      missingId = R.id.rv_image_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_image_list);
      if (recyclerView != null) {
        missingId = R.id.tv_screenshots_placeholder;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_screenshots_placeholder);
        if (textView != null) {
          // The root is cast to RelativeLayout, so fragment_image must have one as its root view.
          RelativeLayout relativeLayout = (RelativeLayout) inflate;
          binding = new FragmentImageBinding(relativeLayout, contentLoadingProgressBar, recyclerView, textView);
          return relativeLayout;
        }
      }
    }
    // Reached only when one of the three child views is missing from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The binding is cleared here, so code running after the view is destroyed must not touch it.
    // The bus call below mirrors the one in onViewCreated.
    binding = null;
    EventBus eventBus = EventBus.getDefault();
    eventBus.unregister(this);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The load starts before registering, so an ImageDeletedEvent posted between the two calls is
    // not received.
    loadScreenshots(false);
    EventBus eventBus = EventBus.getDefault();
    // onDestroyView unregisters, so registering again when the view is recreated does not trip
    // EventBus's error for a subscriber registered twice.
    eventBus.register(this);
  }

  @Override
  public final void loadScreenshots(boolean refresh) {
    ImagePresenter imagePresenter = (ImagePresenter) viewModel.getValue();
    Context currentContext = requireContext();
    imagePresenter.getClass();
    // refresh is handed to the task unchanged: onViewCreated passes false, and doRefresh passes
    // the event's flag.
    LoadScreenshotsTask loader = new LoadScreenshotsTask(imagePresenter, refresh, currentContext, null);
    // Starts the loader as a coroutine on the main thread.
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, loader);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void doRefresh(ImageDeletedEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    loadScreenshots(event.refresh);
  }

  /**
   * Opens the screenshot at this position of the grid in the image viewer, as the main screen does.
   */
  public final void launchEditor(int index) {
    // Returns early when the view is gone or the adapter is of another type, so calls after
    // onDestroyView are ignored.
    if (binding == null || !(binding.recyclerView.getAdapter() instanceof ImageSelectionAdapter)) {
      return;
    }
    ImageItem imageItem = (ImageItem) ((ImageSelectionAdapter) binding.recyclerView.getAdapter()).items.get(index);
    Intent intent = new Intent(requireContext(), ViewImageActivity.class);
    intent.putExtra("path", imageItem.path);
    // Started through the activity, so the activity's onActivityResult receives request code 70,
    // not this fragment's.
    requireActivity().startActivityForResult(intent, 70);
  }

  /**
   * Same guard as launchEditor; the adapter builds the popup for the item at index.
   */
  public final void showOptionsPopupMenu(int index, View anchor) {
    if (binding != null && binding.recyclerView.getAdapter() instanceof ImageSelectionAdapter) {
      ((ImageSelectionAdapter) binding.recyclerView.getAdapter()).showOptionsPopupMenu(index, anchor);
    }
  }
}
