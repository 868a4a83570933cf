/*
 * Binds a root LinearLayout, its ll_free and ll_pro panes and the rv_purchase_list RecyclerView,
 * looked up in that order. MainBinding.bind builds it from the purchase_layout view.
 */
package com.qualedex.facecam.screen.recorder.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualedex.facecam.screen.recorder.R;

/** View binding of layout_purchase: the purchase sheet's plan list and its pro note. */
public final class LayoutPurchaseBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout llFree;
  public final LinearLayout llPro;
  public final RecyclerView rvPurchaseList;

  private LayoutPurchaseBinding(LinearLayout rootView, LinearLayout llFree, LinearLayout llPro,
      RecyclerView rvPurchaseList) {
    this.rootView = rootView;
    this.llFree = llFree;
    this.llPro = llPro;
    this.rvPurchaseList = rvPurchaseList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPurchaseBinding bind(View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one. With
    // both panes found but no rv_purchase_list, it names rv_purchase_list.
    int id = R.id.ll_free;
    LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
    if (llFree != null) {
      id = R.id.ll_pro;
      LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
      if (llPro != null) {
        id = R.id.rv_purchase_list;
        RecyclerView rvPurchaseList = ViewBindings.findChildViewById(rootView, id);
        if (rvPurchaseList != null) {
          // Only reached when all three views are found. The root itself must be a LinearLayout or
          // the cast throws.
          return new LayoutPurchaseBinding((LinearLayout) rootView, llFree, llPro, rvPurchaseList);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
