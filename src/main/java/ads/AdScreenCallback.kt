package ads

import android.content.Context
import app.util.adRequest
import app.util.appOpenAd
import app.util.loadAppOpenAd
import prefs.AppPrefs

/**
 * Full-screen events of the app-open ad; kind 0 is set when it loads, kind 1 just before it shows.
 * Both record the show time and, once the ad is gone, drop it and load the next one (app.util.AppUtils).
 */
class AdScreenCallback(private val kind: Int, private val context: Context) : e4.t_2() {
  override fun b() {
    appOpenAd = null
    loadAppOpenAd(context, adRequest)
  }

  override fun c(error: e4.a_2) {
    appOpenAd = null
  }

  override fun d() {
    AppPrefs.getPrefs(context).edit().putLong("LAST_OPEN_ADS_TIME", System.currentTimeMillis()).apply()
    AppPrefs.setAdsCounter(0, context)
  }
}
