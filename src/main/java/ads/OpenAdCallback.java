/*
 * Reacts to full-screen events of the ad owned by an AppOpenAdManager, mirroring
 * AdDisplayListener's handling of the MAX ad. Showing records LAST_OPEN_ADS_TIME, resets the ads
 * counter and pauses the banner. Dismissal or a failure to show clears the ad and the showing
 * flag, resumes the banner and asks for a new ad.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager;

import prefs.AppPrefs;

public final class OpenAdCallback extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final AdViewController controller;
    public final Activity activity;
    public final OpenAdsManager adsManager;

    public OpenAdCallback(AppOpenAdManager adManager, BannerAdController controller, Activity activity, OpenAdsManager adsManager) {
        this.manager = adManager;
        this.controller = controller;
        this.activity = activity;
        this.adsManager = adsManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {

        AppOpenAdManager adManager = this.manager;

        // The ad must be null before loadAd, because isAdAvailable stays true for a fresh ad and
        // loadAd would then request nothing.
        adManager.ad = null;
        adManager.showing = false;
        controller.resumeAds();
        adManager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {

        AppOpenAdManager adManager = this.manager;

        // Same steps as dismissal.
        adManager.ad = null;
        adManager.showing = false;
        controller.resumeAds();
        adManager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {

        long currentTimeMillis = System.currentTimeMillis();
        OpenAdsManager openAdsManager = this.adsManager;

        Intrinsics.checkNotNullParameter(openAdsManager, "<this>");
        AppPrefs.getPrefs(openAdsManager).edit().putLong("LAST_OPEN_ADS_TIME", currentTimeMillis).apply();
        AppPrefs.setAdsCounter(0, openAdsManager);

        controller.pauseAds();
    }
}
