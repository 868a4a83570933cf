/*
 * Finds ll_free and ll_pro under a given root and holds them with the root as a FrameLayout.
 * MainBinding.bind builds it from the included layout_plan view.
 */
package com.qualedex.facecam.screen.recorder.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualedex.facecam.screen.recorder.R;

/** View binding of layout_plan: the free and pro plan lines of the main screen. */
public final class LayoutPlanBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout llFree;
  public final LinearLayout llPro;

  private LayoutPlanBinding(FrameLayout rootView, LinearLayout llFree, LinearLayout llPro) {
    this.rootView = rootView;
    this.llFree = llFree;
    this.llPro = llPro;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPlanBinding bind(View rootView) {
    // Each lookup first stores its id, so a missing view is the one the exception names. With
    // ll_pro absent, the message gives ll_pro's resource name.
    int id = R.id.ll_free;
    LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
    if (llFree != null) {
      id = R.id.ll_pro;
      LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
      if (llPro != null) {
        // A root that is not a FrameLayout fails here with ClassCastException.
        return new LayoutPlanBinding((FrameLayout) rootView, llFree, llPro);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
