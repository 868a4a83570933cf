package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One app class that the shrinker left under this name for several roles. The fields a to s hold
 * the views of a layout in constructor order.
 */
public final class vq {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public Object s;

    /**
     * Binding of fragment_video: root, bt_cancel, bt_pause, bt_record, clp_loading_videos,
     * cv_processing_videos, rv_video_list, tv_duration, tv_processing_video, tv_records_placeholder.
     */
    public vq(RelativeLayout root, FloatingActionButton btCancel, FloatingActionButton btPause, FloatingActionButton btRecord, ContentLoadingProgressBar clpLoadingVideos, CardView cvProcessingVideos, RecyclerView rvVideoList, TextView tvDuration, TextView tvProcessingVideo, TextView tvRecordsPlaceholder) {
        this.a = root;
        this.b = btCancel;
        this.c = btPause;
        this.d = btRecord;
        this.n = clpLoadingVideos;
        this.o = cvProcessingVideos;
        this.p = rvVideoList;
        this.q = tvDuration;
        this.r = tvProcessingVideo;
        this.s = tvRecordsPlaceholder;
    }

    /**
     * Binding of activity_notification (SavedNotificationActivity): root, ad_view, card_view,
     * iv_close, iv_delete, iv_play, iv_share, iv_video, root again, tv_title.
     */
    public vq(FrameLayout root, RelativeLayout adView, CardView cardView, ImageView ivClose, ImageView ivDelete, ImageView ivPlay, ImageView ivShare, ImageView ivVideo, FrameLayout rootAgain, TextView tvTitle) {
        this.a = root;
        this.b = adView;
        this.c = cardView;
        this.d = ivClose;
        this.n = ivDelete;
        this.o = ivPlay;
        this.p = ivShare;
        this.q = ivVideo;
        this.r = rootAgain;
        this.s = tvTitle;
    }

    // The video list loader reads the fragment_video views by these names.

    public CardView getCardView() {
        return (CardView) o;
    }

    public ContentLoadingProgressBar getProgressBar() {
        return (ContentLoadingProgressBar) n;
    }

    public TextView getEmptyText() {
        return (TextView) s;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) p;
    }

    public View getFakeAnchorForPopup() {
        return (View) a;
    }


    // The purchase-manager role (MainActivity): d and n hold the pro and free panes of the purchase
    // sheet, c() is the sheet, d() the adapter of its product list.

    public app.purchase.PurchaseSheet sheet;
    public app.purchase.PurchaseAdapter adapter;

    public vq(android.app.Activity activity) {
        View purchaseLayout = activity.findViewById(com.qualedex.facecam.screen.recorder.R.id.purchase_layout);
        this.d = purchaseLayout.findViewById(com.qualedex.facecam.screen.recorder.R.id.ll_pro);
        this.n = purchaseLayout.findViewById(com.qualedex.facecam.screen.recorder.R.id.ll_free);
        this.sheet = new app.purchase.PurchaseSheet((android.view.ViewGroup) activity.findViewById(com.qualedex.facecam.screen.recorder.R.id.purchase_sheet));
        this.adapter = new app.purchase.PurchaseAdapter(activity);
    }

    public app.purchase.PurchaseSheet c() {
        return sheet;
    }

    public app.purchase.PurchaseAdapter d() {
        return adapter;
    }
}
