package com.google.ads.mediation

import android.content.Context
import app.util.appOpenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.AppPrefs

/**
 * The full-screen events of an app-open ad shown before an action
 * (app.util.AppUtils.showAppOpenAdWithCallback). The action runs once the ad is gone, whether it
 * was seen or failed to show.
 */
class AppOpenAdContentCallback(private val context: Context, private val callback: Function0<*>) : FullScreenContentCallback() {
  override fun onAdDismissedFullScreenContent() {
    appOpenAd = null
    callback.invoke()
  }

  override fun onAdFailedToShowFullScreenContent(error: AdError) {
    appOpenAd = null
    callback.invoke()
  }

  override fun onAdShowedFullScreenContent() {
    AppPrefs.getPrefs(context).edit().putLong("LAST_OPEN_ADS_TIME", System.currentTimeMillis()).apply()
    AppPrefs.setAdsCounter(0, context)
  }
}
