package ads

import app.util.appOpenAd
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Load result of the app-open ad: a loaded ad is kept in appOpenAd (app.util.AppUtils) until it is shown. */
class AdLoadListener : AdLoadCallback() {
  override fun onAdFailedToLoad(error: LoadAdError) {
    appOpenAd = null
  }

  override fun onAdLoaded(ad: Any) {
    appOpenAd = ad as AppOpenAd
  }
}
