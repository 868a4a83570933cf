/*
 * Combines three callbacks in one class, selected by kind. Kind 0 receives a consent status string
 * and starts AppLovin with or without personalisation. Kind 1, the secondary constructor's
 * default, applies an AdRequest directly to the banner and preloads. Any other kind first calls
 * MobileAds.initialize and leaves applying the request to AdInitListener. AdBannerManager.initAds
 * picks kind 1 when the SDK reports a status and kind 2 when that check throws.
 */
package ads

import android.app.Activity
import android.content.Context
import app.util.AppUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus

class AdLoadCallback(private val kind:Int,private val context: Context,private val adManager: AdBannerManager) : Lambda<Any>(1),
  Function1<Any?, Any> {

  constructor(adManager: AdBannerManager,context: Context) : this(1, context, adManager)

  override fun invoke(value: Any?): Any {
    when(this.kind){
      0-> {
        // For kind 0 the value must be a String, or the cast throws.
        val status = value as String
        val personalized: Boolean
        when {
          status == "PERSONALIZED" -> personalized = true
          // An unrecognised status posts an AskConsentEvent, but only from an Activity, and then
          // continues without personalisation.
          status != "NON_PERSONALIZED" -> {
            if (context is Activity) {
              EventBus.getDefault().post(
                AskConsentEvent(
                  (context as Activity).localClassName
                )
              )
            }
            personalized = false
          }
          else -> personalized = false
        }
        adManager.initAppLovin(context, personalized)
      }
      // Kinds other than 0 both go through applyAdRequest, which switches on kind again.
      1-> applyAdRequest(value as AdRequest?)
      else -> applyAdRequest(value as AdRequest?)
    }
    // Always returns Unit; callers act only on the side effects.
    return Unit
  }

  fun applyAdRequest(adRequest: AdRequest?) {
    when (this.kind) {
      1 -> {
        AdBannerManager.applyAdmobResult(adManager, context, adRequest)
        AppUtils.preloadAds(context, adRequest, isFlagEnabled(readAdFlag(context)))
        if (context is Activity) {
          ((context.application) as OpenAdsManager).run { loadAd() }
        }
      }
      else -> MobileAds.initialize(context, AdInitListener(adManager, context, adRequest))
    }
  }
}
