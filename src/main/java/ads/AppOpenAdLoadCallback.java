/*
 * Reports the result of an app open ad request back to the AppOpenAdManager that started it. Both
 * outcomes clear loading, and a success also stores the ad and stamps the load time that
 * isAdAvailable compares against.
 */
package ads;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.gb_2;

import java.util.Date;

public final class AppOpenAdLoadCallback extends AdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        this.manager.loading = false;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        gb_2 ad = (gb_2) loadedAd;
        this.manager.ad = ad;
        this.manager.loading = false;
        this.manager.loadTime = new Date().getTime();
    }
}
