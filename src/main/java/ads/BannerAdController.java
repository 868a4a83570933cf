/*
 * Hides and pauses, or shows and resumes, the ad placed in the activity's ad_view RelativeLayout;
 * AdDisplayListener and OpenAdCallback call it while a full-screen ad is on screen. Both methods
 * switch on mode, but the two branches of each run the same steps, so 0 and every other value
 * behave alike. Each method does nothing when the layout is absent or has no children, and only
 * the first child is paused or resumed.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.BaseAdView;
import com.qualedex.facecam.screen.recorder.R;

import app.storage.FileUtils;

public final class BannerAdController implements AdViewController {

    /**
     * Chooses the switch branch in pauseAds and resumeAds; 0 takes the first case and any other
     * value takes the default one.
     */
    public final int mode;
    public final Activity activity;

    public BannerAdController(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Hides the container with INVISIBLE (4), which keeps its layout space. Only the first child
     * is paused: a BaseAdView through pause(), or a MaxAdView by stopping auto-refresh. Any other child
     * type is hidden but not paused.
     */
    public final void pauseAds() {
        switch (this.mode) {
            case 0:
                RelativeLayout baseAdView = (RelativeLayout) this.activity.findViewById(R.id.ad_view);

                // A missing or empty container leaves the view untouched, so calling pauseAds
                // before an ad is attached does nothing.
                if (baseAdView != null && baseAdView.getChildCount() >= 1) {
                    baseAdView.setVisibility(View.INVISIBLE);
                    View childAt = baseAdView.getChildAt(0);

                    Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                    if ((childAt instanceof BaseAdView)) {
                        ((BaseAdView) childAt).pause();
                    } else if ((childAt instanceof MaxAdView)) {
                        ((MaxAdView) childAt).stopAutoRefresh();
                    }
                }

                break;
            default:
                RelativeLayout baseAdView2 = (RelativeLayout) this.activity.findViewById(R.id.ad_view);
                if (baseAdView2 != null && baseAdView2.getChildCount() >= 1) {
                    baseAdView2.setVisibility(View.INVISIBLE);
                    View childAt = baseAdView2.getChildAt(0);

                    Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                    if ((childAt instanceof BaseAdView)) {
                        ((BaseAdView) childAt).pause();
                    } else if ((childAt instanceof MaxAdView)) {
                        ((MaxAdView) childAt).stopAutoRefresh();
                    }
                }
        }
    }

    /**
     * Reverses pauseAds: the container is passed to FileUtils.showView, then the first child is
     * resumed, a BaseAdView through resume() and a MaxAdView by restarting auto-refresh. Other
     * child types are only passed to showView.
     */
    public final void resumeAds() {
        switch (this.mode) {
            case 0:
                RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewById(R.id.ad_view);

                // Same guard as in pauseAds: with no container or no child, nothing is shown or
                // resumed.
                if (relativeLayout != null && relativeLayout.getChildCount() >= 1) {
                    FileUtils.showView(relativeLayout);
                    View childAt = relativeLayout.getChildAt(0);

                    Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                    if ((childAt instanceof BaseAdView)) {
                        ((BaseAdView) childAt).resume();
                    } else if ((childAt instanceof MaxAdView)) {
                        ((MaxAdView) childAt).startAutoRefresh();
                        // Leaves the whole switch, the same exit the outer break gives.
                        break;
                    }
                }
                break;
            default:

                RelativeLayout relativeLayout2 = (RelativeLayout) this.activity.findViewById(R.id.ad_view);

                if (relativeLayout2 != null && relativeLayout2.getChildCount() >= 1) {
                    FileUtils.showView(relativeLayout2);
                    View childAt = relativeLayout2.getChildAt(0);

                    Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                    if ((childAt instanceof BaseAdView)) {
                        ((BaseAdView) childAt).resume();
                    } else if ((childAt instanceof MaxAdView)) {
                        ((MaxAdView) childAt).startAutoRefresh();
                        break;
                    }
                }
        }
    }
}
