/*
 * Keeps the views of the video player screen together so the activity can reach them by field
 * after inflation.
 */
package k;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/** Binding of activity_video_player (PlayVideoActivity). */
public final class PlayVideoBinding {
    public final CoordinatorLayout root;
    /**
     * Every field except root is declared as Object, so a caller must cast it back to the view
     * type the constructor received before using it as a view.
     */
    public final Object adView;
    public final Object tvLoading;
    public final Object bufferView;
    public final Object clpLoading;
    public final Object cvLoading;
    public final Object videoView;

    public PlayVideoBinding(CoordinatorLayout root, RelativeLayout adView, RelativeLayout bufferView, ContentLoadingProgressBar clpLoading, CardView cvLoading, TextView tvLoading, VideoView videoView) {
        this.root = root;
        this.adView = adView;
        this.tvLoading = tvLoading;
        this.bufferView = bufferView;
        this.clpLoading = clpLoading;
        this.cvLoading = cvLoading;
        this.videoView = videoView;
    }
}
