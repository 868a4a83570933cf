/*
 * Registers itself for activity lifecycle callbacks to track the latest started or resumed
 * activity and how many activities are started. When that count reaches one, the app has come to
 * the front and showAdIfAvailable runs. AppUtils.useAdMob picks the AdMob manager or the AppLovin
 * one, and pro users get no load and no show.
 */
package com.qualedex.facecam.screen.recorder.adutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.AppOpenAdManager;
import ads.BannerAdController;
import ads.OpenAdCallback;
import adcheck.AdCheck;
import app.util.AppUtils;
import maxads.MaxAppOpenAdManager;

/**
 * The Application: follows the activity on screen, loads the app-open ad
 * (AdMob on Play installs, AppLovin elsewhere) and shows it when the app comes to the front, for
 * users who are not pro.
 */
public class OpenAdsManager extends Application implements Application.ActivityLifecycleCallbacks {
    public AppOpenAdManager appOpenAdManager;
    public MaxAppOpenAdManager maxAppOpenAdManager;
    public Activity currentActivity;
    /**
     * Counts activities between onStart and onStop. A new activity's onStart comes before the old
     * one's onStop, so the count only drops to zero when the app leaves the front.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager(this);
        maxAppOpenAdManager = new MaxAppOpenAdManager(this);
        registerActivityLifecycleCallbacks(this);
    }

    /** Loads an app-open ad for the activity on screen, if there is one. */
    public void loadAd() {
        Activity activity = currentActivity;
        if (activity == null || AppUtils.isPro(activity)) {
            return;
        }
        if (AppUtils.useAdMob(this)) {
            appOpenAdManager.loadAd(activity);
        } else {
            maxAppOpenAdManager.loadAd(activity);
        }
    }

    public void showAdIfAvailable(Activity activity) {
        if (AppUtils.isPro(activity) || !AdCheck.isAllowed(this)) {
            return;
        }
        if (!AppUtils.useAdMob(this)) {
            maxAppOpenAdManager.showAdIfAvailable(activity);
            return;
        }
        AppOpenAdManager manager = appOpenAdManager;
        // Set just before show() below, so a second return to the front while the ad is up does
        // nothing.
        if (manager.showing) {
            return;
        }
        // With no loaded ad, one is requested and nothing is shown this time, so a later return to
        // the front can show it.
        if (!manager.isAdAvailable()) {
            manager.loadAd(activity);
            return;
        }
        manager.ad.setFullScreenContentCallback(new OpenAdCallback(manager, new BannerAdController(activity, 0), activity, this));
        manager.showing = true;
        manager.ad.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedActivities++;
        // Example: A starts (count 1, ad check), A opens B (2, then A stops: 1, no check), Home
        // stops B (0), and coming back starts B (1, ad check).
        if (startedActivities == 1) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only cleared when the destroyed activity is still the current one, so a newer activity
        // set by onActivityStarted is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
