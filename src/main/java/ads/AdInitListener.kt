/*
 * Runs when MobileAds.initialize completes, which AdLoadCallback starts for kinds other than 0 and
 * 1. It applies the held request to the banner, preloads other ads with the stored flag, and from
 * an Activity asks the application to load an open ad.
 */
package ads

import android.app.Activity
import android.content.Context
import app.util.AppUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager

class AdInitListener(private val manager: AdBannerManager,private val context: Context,private val adRequest: AdRequest?) : OnInitializationCompleteListener {
  override fun onInitializationComplete(p0: InitializationStatus) {
    AdBannerManager.applyAdmobResult(manager, context,adRequest)
    AppUtils.preloadAds(context, adRequest, isFlagEnabled(readAdFlag(context)))
    // The application must be an OpenAdsManager, or the cast throws.
    if (context is Activity) {
      ((context.application) as OpenAdsManager).run { loadAd() }
    }
  }
}
