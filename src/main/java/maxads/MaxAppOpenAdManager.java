package maxads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager;

import ads.AdDisplayListener;
import ads.BannerAdController;

/**
 * Holds at most one AppLovin app-open ad, the counterpart of ads.AppOpenAdManager for installs
 * outside the Play Store. AdDisplayListener clears loading, showing and the ad.
 */
public final class MaxAppOpenAdManager {
    public MaxAppOpenAd ad;
    public boolean loading;
    public boolean showing;

    public final OpenAdsManager adsManager;

    public MaxAppOpenAdManager(OpenAdsManager adsManager) {
        this.adsManager = adsManager;
    }

    public boolean isAdAvailable() {
        return ad != null && ad.isReady();
    }

    public void loadAd(Activity activity) {
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;
        ad = new MaxAppOpenAd("", activity);
        ad.setListener(new AdDisplayListener(this, adsManager, new BannerAdController(activity, 0), activity));
        ad.loadAd();
    }

    /** Shows the held ad; without one, a load starts for next time. */
    public void showAdIfAvailable(Activity activity) {
        if (showing) {
            return;
        }
        if (!isAdAvailable()) {
            loadAd(activity);
            return;
        }
        showing = true;
        ad.showAd();
    }
}
