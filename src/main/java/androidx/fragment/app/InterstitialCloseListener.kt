package androidx.fragment.app

import android.content.Context
import app.util.interstitialAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * Listeners of the AppLovin interstitial of app.util.AppUtils. Kind 0
 * (target: a Context) loads the next interstitial once one is closed; kind 1 (target: the action to
 * run) runs the action once the interstitial is closed or fails to show.
 */
class InterstitialCloseListener(private val target: Any, private val kind: Int) : MaxAdListener {
  private fun done() {
    when (kind) {
      0 -> interstitialAd?.loadAd()
      else -> (target as Function0<*>).invoke()
    }
  }

  override fun onAdLoaded(ad: MaxAd) {}

  override fun onAdDisplayed(ad: MaxAd) {}

  override fun onAdHidden(ad: MaxAd) = done()

  override fun onAdClicked(ad: MaxAd) {}

  override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

  override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = done()
}
