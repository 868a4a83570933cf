package ads

import android.content.Context
import app.util.adRequest
import app.util.appOpenAd
import app.util.loadAppOpenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.AppPrefs

/**
 * Full-screen events of the app-open ad; kind 0 is set when it loads, kind 1 just before it shows.
 * Both record the show time and, once the ad is gone, drop it and load the next one (app.util.AppUtils).
 */
class AdScreenCallback(private val kind: Int, private val context: Context) : FullScreenContentCallback() {
  override fun onAdDismissedFullScreenContent() {
    appOpenAd = null
    loadAppOpenAd(context, adRequest)
  }

  override fun onAdFailedToShowFullScreenContent(error: AdError) {
    appOpenAd = null
  }

  override fun onAdShowedFullScreenContent() {
    AppPrefs.getPrefs(context).edit().putLong("LAST_OPEN_ADS_TIME", System.currentTimeMillis()).apply()
    AppPrefs.setAdsCounter(0, context)
  }
}
