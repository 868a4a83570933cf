package k;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Binding of activity_video_player (PlayVideoActivity), under the name the shrinker left it.
 * The fields are read as b ad_view, c tv_loading, d buffer_view, n clp_loading, o cv_loading,
 * p video_view.
 */
public final class h4_2 {
    public final CoordinatorLayout a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object n;
    public final Object o;
    public final Object p;

    public h4_2(CoordinatorLayout root, RelativeLayout adView, RelativeLayout bufferView, ContentLoadingProgressBar clpLoading, CardView cvLoading, TextView tvLoading, VideoView videoView) {
        this.a = root;
        this.b = adView;
        this.c = tvLoading;
        this.d = bufferView;
        this.n = clpLoading;
        this.o = cvLoading;
        this.p = videoView;
    }
}
