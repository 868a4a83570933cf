/*
 * Listens to AppLovin MAX events for the full-screen ad whose state lives in a
 * MaxAppOpenAdManager, and keeps that manager, stored preferences and the banner area in step.
 * When the ad is shown, it records the show time, resets the ads counter and pauses the banner.
 * When the ad is hidden or fails to display, it clears the manager's ad and showing flag, resumes
 * the banner and asks for the next ad. Either load outcome only clears the manager's loading flag.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager;

import maxads.MaxAppOpenAdManager;
import prefs.AppPrefs;

public final class AdDisplayListener implements MaxAdListener {

    public final MaxAppOpenAdManager state;
    public final OpenAdsManager adsManager;
    public final AdViewController controller;
    public final Activity activity;

    public AdDisplayListener(MaxAppOpenAdManager maxAdManager, OpenAdsManager openAdsManager, BannerAdController bannerAdController, Activity activity) {
        this.state = maxAdManager;
        this.adsManager = openAdsManager;
        this.controller = bannerAdController;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(error, "error");
        // Clears the ad and the showing flag before resuming the banner and reloading, in the same
        // order as onAdHidden.
        MaxAppOpenAdManager adManager = this.state;
        adManager.ad = null;
        adManager.showing = false;

        controller.resumeAds();

        adManager.loadAd(activity);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");

        // The current wall-clock time in milliseconds is stored under LAST_OPEN_ADS_TIME, and the
        // ads counter is set back to 0, in the preferences reached through the OpenAdsManager.
        long currentTimeMillis = System.currentTimeMillis();
        OpenAdsManager openAdsManager = this.adsManager;
        Intrinsics.checkNotNullParameter(openAdsManager, "<this>");
        AppPrefs.getPrefs(openAdsManager).edit().putLong("LAST_OPEN_ADS_TIME", currentTimeMillis).apply();
        AppPrefs.setAdsCounter(0, openAdsManager);


        controller.pauseAds();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");

        MaxAppOpenAdManager adManager = this.state;
        adManager.ad = null;
        adManager.showing = false;

        controller.resumeAds();

        adManager.loadAd(activity);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(error, "error");
        this.state.loading = false;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.state.loading = false;
    }
}
