package ads

import app.util.appOpenAd

/** Load result of the app-open ad: a loaded ad is kept in appOpenAd (app.util.AppUtils) until it is shown. */
class AdLoadListener : g4.a_2() {
  override fun e(error: e4.k_2) {
    appOpenAd = null
  }

  override fun f(ad: Any) {
    appOpenAd = ad as n4.a_2
  }
}
