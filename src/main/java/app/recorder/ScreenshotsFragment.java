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
import androidx.recyclerview.widget.RecyclerView;

import com.qualedex.facecam.screen.recorder.R;

import databinding.FragmentImageBinding;

import filepicker.FileSelectionListener;

import gallery.ImageDeletedEvent;

import k5.c0_2;

import listeners.SelectionListener;

import mb.d1_2;
import mb.g0_2;
import mb.j1_2;

import app.media.ImagePresenter;
import app.media.PageListLoader;

import org.greenrobot.eventbus.ThreadMode;

import rb.o_2;

import v0.z_2;

/**
 * Lists screenshots. It loads once its view is created and reloads whenever an ImageDeletedEvent
 * arrives on the main thread.
 */
public final class ScreenshotsFragment extends Fragment implements FileSelectionListener, SelectionListener {

  public static final int DEFAULT_INDEX = 0;
  public FragmentImageBinding binding;
  public final ua.f_2 viewModel = f6.d_2.j(new z_2(this, 5));

  @Override
  public final View L(LayoutInflater inflater, ViewGroup container) {
    b7.h_2.k(inflater, "inflater");
    View inflate = inflater.inflate(R.layout.fragment_image, container, false);
    // missingId always holds the ID looked up last, so the exception names the first required
    // child the layout lacks.
    int missingId = R.id.clp_screenshots;
    ContentLoadingProgressBar contentLoadingProgressBar =
        (ContentLoadingProgressBar) c0_2.f(R.id.clp_screenshots, inflate);
    if (contentLoadingProgressBar != null) {
      missingId = R.id.rv_image_list;
      RecyclerView recyclerView = (RecyclerView) c0_2.f(R.id.rv_image_list, inflate);
      if (recyclerView != null) {
        missingId = R.id.tv_screenshots_placeholder;
        TextView textView = (TextView) c0_2.f(R.id.tv_screenshots_placeholder, inflate);
        if (textView != null) {
          RelativeLayout relativeLayout = (RelativeLayout) inflate;
          binding = new FragmentImageBinding(relativeLayout, contentLoadingProgressBar, recyclerView, textView);
          return relativeLayout;
        }
      }
    }
    // Reached only when one of the three children is absent. A layout without them fails here
    // instead of later through a null binding field.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  @Override
  public final void N() {
    V = true;
    // The binding is cleared here, so code running after the view is destroyed must not touch it.
    // The bus call below mirrors the one in W.
    binding = null;
    wb.d_2 eventBus = wb.d_2.b();
    eventBus.k(this);
  }

  @Override
  public final void W(View view, Bundle savedInstanceState) {
    b7.h_2.k(view, "view");
    // The list is loaded once before the bus call, so the first screen does not wait for an event.
    loadScreenshots(false);
    wb.d_2 eventBus = wb.d_2.b();
    eventBus.i(this);
  }

  @Override
  public final void loadScreenshots(boolean refresh) {
    ImagePresenter imagePresenter = (ImagePresenter) viewModel.a();
    Context currentContext = c0();
    imagePresenter.getClass();
    tb.d_2 defaultDispatcher = g0_2.a;
    xa.j_2 dispatcher = o_2.a;
    PageListLoader loader = new PageListLoader(imagePresenter, refresh, currentContext, null);
    xa.k_2 emptyContext = xa.k_2.a;
    // Both masks are constants. (2 & 1) is 0, so dispatcher stays o_2.a, and (2 & 2) is 2, so
    // start is always 1.
    if ((2 & 1) != 0) {
      dispatcher = emptyContext;
    }
    int start;
    if ((2 & 2) != 0) {
      start = 1;
    } else {
      start = 0;
    }
    // Builds the coroutine context and starts the loader as a coroutine
    xa.j_2 coroutineContext = g6.a_2.n(emptyContext, dispatcher, true);
    tb.d_2 fallbackDispatcher = g0_2.a;
    // g0_2.a is added only when the context neither is it nor already holds an entry under
    // xa.f_2.a.
    if (coroutineContext != fallbackDispatcher && coroutineContext.k(xa.f_2.a) == null) {
      coroutineContext = coroutineContext.g(fallbackDispatcher);
    }
    mb.a_2 coroutine;
    if (start == 2) {
      coroutine = new d1_2(coroutineContext, loader);
    } else {
      coroutine = new j1_2(coroutineContext, true);
    }
    coroutine.S(start, coroutine, loader);
  }

  @wb.j_2(threadMode = ThreadMode.MAIN)
  public final void doRefresh(ImageDeletedEvent event) {
    b7.h_2.k(event, "event");
    // The event's own refresh flag is passed through unchanged.
    loadScreenshots(event.refresh);
  }

}
