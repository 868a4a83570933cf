// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package e4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** BaseAdView under its shrunk name: c() pauses, d() resumes. A load always ends in "no fill". */
public class h_2 extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    public boolean paused;

    public h_2(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(k_2.noFill());
            }
        });
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
