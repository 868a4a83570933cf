/*
 * Inflates or wraps the main layout and resolves its views, failing fast with the resource name of
 * the first missing id. inflate always inflates detached and then adds the root to the parent on
 * request, so bind gets the layout's own root. bind looks views up in a fixed order inside a
 * labelled block. The three included layouts are found as plain views and handed to their own
 * binding's bind.
 */
package com.qualedex.facecam.screen.recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.qualedex.facecam.screen.recorder.R;

import io.armcha.playtablayout.core.PlayTabLayout;

/** View binding of the main layout (MainActivity's content) and its included layouts. */
public final class MainBinding implements ViewBinding {
  /**
   * Root of the layout; layoutMain below refers to the same object.
   */
  private final CoordinatorLayout rootView;
  public final RelativeLayout adViewMain;
  public final Button btAllowOverlay;
  public final Button btRemoveAds;
  public final Button btRemoveAds2;
  public final Button btUseNotificationOnly;
  public final CheckBox checkBoxOverlay;
  public final CoordinatorLayout layoutMain;
  public final ConstraintLayout layoutOverlay;
  /**
   * Nested bindings for the included layouts, each built by its own bind and so holding
   * already-checked children.
   */
  public final LayoutPlanBinding layoutPlan;
  public final LayoutPurchaseBinding purchaseLayout;
  public final LinearLayout purchaseSheet;
  public final LayoutReviewPurchaseBinding reviewPurchaseLayout;
  public final PlayTabLayout tabLayout;
  public final ViewPager viewPager;

  private MainBinding(CoordinatorLayout rootView, RelativeLayout adViewMain, Button btAllowOverlay,
      Button btRemoveAds, Button btRemoveAds2, Button btUseNotificationOnly, CheckBox checkBoxOverlay,
      CoordinatorLayout layoutMain, ConstraintLayout layoutOverlay, LayoutPlanBinding layoutPlan,
      LayoutPurchaseBinding purchaseLayout, LinearLayout purchaseSheet,
      LayoutReviewPurchaseBinding reviewPurchaseLayout, PlayTabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.adViewMain = adViewMain;
    this.btAllowOverlay = btAllowOverlay;
    this.btRemoveAds = btRemoveAds;
    this.btRemoveAds2 = btRemoveAds2;
    this.btUseNotificationOnly = btUseNotificationOnly;
    this.checkBoxOverlay = checkBoxOverlay;
    this.layoutMain = layoutMain;
    this.layoutOverlay = layoutOverlay;
    this.layoutPlan = layoutPlan;
    this.purchaseLayout = purchaseLayout;
    this.purchaseSheet = purchaseSheet;
    this.reviewPurchaseLayout = reviewPurchaseLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root rather than the parent, which bind needs.
    // Attaching by hand afterwards gives the same tree as attaching during inflation.
    View root = inflater.inflate(R.layout.main, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    int id = R.id.ad_view_main;
    // Each failed lookup breaks out of this block with id still set to that view, so the throw
    // after it reports the first missing view. For example, a layout without bt_remove_ads2 fails
    // with that name after the three views before it were found.
    missingId: {
      RelativeLayout adViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adViewMain == null) break missingId;
      id = R.id.bt_allow_overlay;
      Button btAllowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btAllowOverlay == null) break missingId;
      id = R.id.bt_remove_ads;
      Button btRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveAds == null) break missingId;
      id = R.id.bt_remove_ads2;
      Button btRemoveAds2 = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveAds2 == null) break missingId;
      id = R.id.bt_use_notification_only;
      Button btUseNotificationOnly = ViewBindings.findChildViewById(rootView, id);
      if (btUseNotificationOnly == null) break missingId;
      id = R.id.check_box_overlay;
      CheckBox checkBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOverlay == null) break missingId;
      // layout_main is the root itself, so no lookup or null check is needed, but the root must be
      // a CoordinatorLayout.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;
      id = R.id.layout_overlay;
      ConstraintLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) break missingId;
      id = R.id.layout_plan;
      // Only the included root is checked here. A missing child inside it throws from
      // LayoutPlanBinding.bind with that child's name, so the message then names the inner view,
      // not layout_plan.
      View layoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlan == null) break missingId;
      LayoutPlanBinding layoutPlanBinding = LayoutPlanBinding.bind(layoutPlan);
      id = R.id.purchase_layout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) break missingId;
      LayoutPurchaseBinding purchaseLayoutBinding = LayoutPurchaseBinding.bind(purchaseLayout);
      id = R.id.purchase_sheet;
      LinearLayout purchaseSheet = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSheet == null) break missingId;
      id = R.id.review_purchase_layout;
      View reviewPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewPurchaseLayout == null) break missingId;
      LayoutReviewPurchaseBinding reviewPurchaseLayoutBinding =
          LayoutReviewPurchaseBinding.bind(reviewPurchaseLayout);
      id = R.id.tab_layout;
      PlayTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // Reached only when all thirteen lookups and the three nested binds succeeded; rootView is
      // passed twice, as the root and as layoutMain.
      return new MainBinding((CoordinatorLayout) rootView, adViewMain, btAllowOverlay, btRemoveAds,
          btRemoveAds2, btUseNotificationOnly, checkBoxOverlay, layoutMain, layoutOverlay,
          layoutPlanBinding, purchaseLayoutBinding, purchaseSheet, reviewPurchaseLayoutBinding,
          tabLayout, viewPager);
    }
    // Only reached by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
