package ads;

import com.google.android.gms.internal.ads.gb_2;

import java.util.Date;

public final class AppOpenAdLoadCallback extends g4.a_2 {

    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void e(e4.k_2 loadError) {
        // Clearing loading on failure lets the next loadAd call retry.
        this.manager.loading = false;
    }

    @Override
    public final void f(Object loadedAd) {
        gb_2 ad = (gb_2) loadedAd;
        this.manager.ad = ad;
        this.manager.loading = false;
        // isAdAvailable counts its four-hour window from this timestamp.
        this.manager.loadTime = new Date().getTime();
    }
}
