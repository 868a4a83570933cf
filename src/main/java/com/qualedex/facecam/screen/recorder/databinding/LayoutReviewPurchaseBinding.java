/*
 * Wraps a FrameLayout root and its single bt_review_purchase button. MainBinding.bind builds it
 * from the review_purchase_layout view.
 */
package com.qualedex.facecam.screen.recorder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualedex.facecam.screen.recorder.R;

/** View binding of layout_review_purchase: the button at the top of the purchase sheet. */
public final class LayoutReviewPurchaseBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final Button btReviewPurchase;

  private LayoutReviewPurchaseBinding(FrameLayout rootView, Button btReviewPurchase) {
    this.rootView = rootView;
    this.btReviewPurchase = btReviewPurchase;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutReviewPurchaseBinding bind(View rootView) {
    int id = R.id.bt_review_purchase;
    Button btReviewPurchase = ViewBindings.findChildViewById(rootView, id);
    // A missing button throws NullPointerException with the id's resource name instead of giving a
    // binding with a null field, so callers can use btReviewPurchase without a null check.
    if (btReviewPurchase != null) {
      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutReviewPurchaseBinding((FrameLayout) rootView, btReviewPurchase);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
