package com.google.ads.mediation

import ads.AdBannerManager
import ads.BannerStateEvent
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import org.greenrobot.eventbus.EventBus

/**
 * The AdMob banner's listener, the counterpart of ads.BannerAdListener. A click stores its time
 * under the key of the banner's slot; a load or a failed load posts BannerStateEvent and runs the
 * callback the manager kept meanwhile.
 */
class AdmobBannerListener(private val manager: AdBannerManager, private val context: Context) : AdListener() {
  override fun onAdClicked() {
    val key = when (manager.adWidth) {
      1 -> "LAST_BANNER_CLICK"
      2 -> "LAST_BANNER_2_CLICK"
      3 -> "LAST_BANNER_3_CLICK"
      4 -> "LAST_BANNER_4_CLICK"
      else -> return
    }
    val now = b7.AdConsentPrefs.getCurrentTimeMillis(context)
    b7.AdConsentPrefs.saveTimestamp(context, now)
    b7.AdConsentPrefs.getPrefs(context).edit().putLong(key, now).apply()
  }

  override fun onAdLoaded() {
    EventBus.getDefault().post(BannerStateEvent())
    manager.runPendingCallback()
  }

  override fun onAdFailedToLoad(error: LoadAdError) {
    EventBus.getDefault().post(BannerStateEvent())
    manager.runPendingCallback()
  }
}
