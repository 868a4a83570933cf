/*
 * Runs one banner slot that is served either by an AdMob AdView or by an AppLovin MaxAdView,
 * chosen by AppUtils.useAdMob on every call. Construction sizes the AdMob banner, registers on
 * EventBus and, unless the app is ad-free or offline, starts either requestAds (consent check,
 * then runWhenReady) or requestConsent (consent status, then initAppLovin). Load results come back
 * through AdLoadCallback and AdInitListener into the companion's applyAdmobResult or loadMaxAd.
 * attachTo stores the RelativeLayout container, which gotPchListener later reuses to re-add the
 * view. adLoaded and pendingCallback tie runWhenReady to runPendingCallback.
 */
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.ads.consent.ConsentInformation
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.overlay.CallbackRunnable
import app.util.AppUtils
import app.storage.FileUtils

/**
 * An adHeight of 300 selects the MREC format; adHeight and bannerHeight both 0 select an adaptive
 * banner; any other pair is passed to AdSize in that order.
 */
class AdBannerManager(mContext: Context, adunitID: String, enabled: Boolean, adWidth: Int, adHeight: Int, bannerHeight: Int) {
  val adView: AdView
  @JvmField val context: Context
  private val enabled: Boolean
  /**
   * Null until attachTo runs, so gotPchListener's re-add does nothing before then.
   */
  private var container : RelativeLayout?
  private var adLoaded : Boolean = false
  @JvmField val adWidth : Int
  private val adHeight : Int

  private val s: String
  /** The AppLovin banner unit id. */
  val placement: String
    get() = s
  private val maxAdView: MaxAdView
  /**
   * Holds at most one callback; runPendingCallback clears it before running it.
   */
  private var pendingCallback : ConsentStatusLambda? = null

  init {
    this.context = mContext
    this.enabled = enabled
    this.adWidth = adWidth
    this.adHeight = adHeight
    this.adView = AdView(mContext)
    this.container = null
    this.s = ""
    if (adHeight == 300)
      this.maxAdView = MaxAdView(s, MaxAdFormat.MREC, mContext)
    else
      this.maxAdView = MaxAdView(s, mContext)
    adView.adUnitId = adunitID
    if (adHeight == 0 && bannerHeight == 0) {
      val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val displayMetrics = DisplayMetrics()
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      val density = displayMetrics.density
      // Before layout the view's width is 0, so the screen width is used instead. For example,
      // 1080 px at density 2.625 gives 411 dp.
      var width = adView.width.toFloat()
      if (width == 0.0f) {
        width = displayMetrics.widthPixels.toFloat()
      }
      val adWidthDp = (width / density).toInt()
      // anchored adaptive banner sized for the current orientation
      this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidthDp))
    } else {
      this.adView.setAdSize(AdSize(adHeight, bannerHeight))
    }
    // Registered before any request, so gotPchListener can receive events from the start.
    EventBus.getDefault().register(this)
    // When the app is ad-free or offline, nothing is requested here; a later DialogParams event
    // with b set retries.
    if (!AppUtils.isAdFree(mContext) && isNetworkAvailable(mContext)) {
      if (AppUtils.useAdMob(mContext)) {
        requestAds()
      } else {
        requestConsent()
      }
    }
  }


  fun requestAds() {
    val applicationContext = this.context.applicationContext
    // Ads proceed if the consent info allows requests or the saved consent reads "true".
    val canRequest = ConsentManager.getInstance(applicationContext).consentInfo.canRequestAds() || getSavedConsent(this.context) == "true"
    if (!canRequest) {
      ConsentRequester.requestConsent(this.context, ConsentStatusLambda(this, 8))
    } else {
      // A further task is posted to the main thread 50 ms later.
      this.runWhenReady(ConsentStatusLambda(this, 0))
      Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(this, 27), 50L)
    }

  }


  fun requestConsent() {
    val mContext = this.context
    when {
      // The same kind-0 AdLoadCallback is given to both the timeout runnable and the listener; it
      // turns the status string into an initAppLovin call.
      getConsentStatus(mContext) == "UNKNOWN" -> {
        val adLoadCallback = AdLoadCallback(0, mContext, this)
        val consentInformation = ConsentInformation.getInstance(mContext)
        // Test devices are registered before the update request is sent.
        for (deviceId in AdConfig.testDeviceIds) {
          consentInformation.addTestDevice(deviceId)
        }
        // shared between the timeout runnable and the consent listener
        val sharedState = kotlin.jvm.internal.Ref.BooleanRef()
        Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(sharedState, adLoadCallback), 1000L)
        consentInformation.requestConsentInfoUpdate(
          arrayOf("pub-0000000000000000"),
          ConsentUpdateListener(sharedState, mContext, adLoadCallback)
        )
      }
      // Only "PERSONALIZED" passes true; any other known status passes false.
      getConsentStatus(mContext) == "PERSONALIZED" ->
        initAppLovin(mContext, true)
      else ->
        initAppLovin(mContext, false)
    }

  }

  /**
   * With no ad loaded, the callback runs at once with true. Otherwise it is kept, replacing any
   * earlier pending callback.
   * The kept callback runs when that load ends (runPendingCallback).
   */
  fun runWhenReady(callback: ConsentStatusLambda) {
    // Cleared first, so an immediate run also drops any callback kept earlier.
    this.pendingCallback = null
    if (!this.adLoaded) {
      callback.invoke(true)
      return
    }
    this.pendingCallback = callback
  }

  /** Runs the callback that runWhenReady kept, once the banner's load has ended either way. */
  fun runPendingCallback() {
    val callback = this.pendingCallback ?: return
    // Cleared before invoking, so a runWhenReady call made inside the callback keeps its own
    // callback instead of having it wiped afterwards.
    this.pendingCallback = null
    callback.invoke(true)
  }

  /**
   * Removes the active view from its parent, which must be a RelativeLayout or the cast throws,
   * then destroys and hides it. Internal callers pass false, so the manager stays subscribed.
   */
  fun destroyAd(unregister: Boolean) {
    if (AppUtils.useAdMob(this.context)) {
      if (this.adView.parent != null) {
        (this.adView.parent as RelativeLayout).removeView(this.adView)
      }
      this.adView.destroy()
      FileUtils.hideView(this.adView)
    } else {
      if (this.maxAdView.parent != null) {
        (this.maxAdView.parent as RelativeLayout).removeView(this.maxAdView)
      }
      this.maxAdView.destroy()
      FileUtils.hideView(this.maxAdView)
    }

    if (unregister)
      EventBus.getDefault().unregister(this)

  }

  /**
   * Only pauses or stops auto-refresh; the view stays attached. Nothing happens for ad-free users.
   */
  fun stopRefresh() {
    var mContext: Context = this.context
    if (!AppUtils.isAdFree(mContext)) {
      if (AppUtils.useAdMob(mContext)) {
        this.adView.pause()
      } else {
        this.maxAdView.stopAutoRefresh()
      }
    }
  }

  /**
   * Flag a removes the banner; flag b moves it back into the stored container and requests again.
   * With both set, the removal runs first.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun gotPchListener(dialogParams: DialogParams) {
    val mContext: Context = this.context
    if (dialogParams.a) {
      if (AppUtils.useAdMob(mContext)) {
        destroyAd(false)
      } else {
        destroyAd(false)
      }
    }
    if (dialogParams.b) {
      if (AppUtils.useAdMob(mContext)) {
        if (this.adView.parent != null) {
          (this.adView.parent as RelativeLayout).removeView(this.adView)
        }
        this.container?.addView(this.adView)
      } else {
        if (this.maxAdView.parent != null) {
          (this.maxAdView.parent as RelativeLayout).removeView(this.maxAdView)
        }
        this.container?.addView(this.maxAdView)
      }
      if (!AppUtils.isAdFree(mContext) && isNetworkAvailable(mContext)) {
        if (AppUtils.useAdMob(mContext)) {
          requestAds()
        } else {
          requestConsent()
        }
      }

    }
  }

  /**
   * With visible false, or when ad-free or offline, the banner is destroyed rather than just
   * hidden.
   */
  fun refreshAd(visible: Boolean) {
    var mContext: Context = this.context

    if (!AppUtils.isAdFree(mContext) && visible && isNetworkAvailable(mContext)) {
      if (AppUtils.useAdMob(mContext)) {
        FileUtils.showView(this.adView)
        this.adView.resume()
      } else {
        FileUtils.showView(this.maxAdView)
        this.maxAdView.startAutoRefresh()
      }
    } else {
      if (AppUtils.useAdMob(mContext)) {
        destroyAd(false)
      } else {
        destroyAd(false)
      }
    }

  }

  /**
   * Applies the test devices to the MobileAds configuration, then always invokes the callback. The
   * request is null when the app is ad-free or offline, so applyAdmobResult takes its removal
   * path.
   */
  private fun initSdk(callback: AdLoadCallback, consent: Boolean) {
    val newArrayList = ArrayList<String>()
    val testDeviceIds = AdConfig.testDeviceIds
    newArrayList.clear()
    if (testDeviceIds != null) {
      newArrayList.addAll(testDeviceIds)
    }
    val requestConfiguration =
      RequestConfiguration.Builder().setTestDeviceIds(newArrayList).build()
    MobileAds.setRequestConfiguration(requestConfiguration)
    var mContext: Context = this.context

    var adRequest: AdRequest? = null
    if (!AppUtils.isAdFree(mContext) && isNetworkAvailable(mContext)) {
      AppLovinPrivacySettings.setHasUserConsent(consent, mContext)
      AppLovinSdk.getInstance(mContext).settings.isMuted = true
      adRequest = AdRequest.Builder().build()
    }
    callback.invoke(adRequest)
  }


  /**
   * getInitializationStatus throwing is used as the sign that the SDK still needs initialising.
   * Kind 1 applies the request directly; kind 2 goes through MobileAds.initialize first.
   */
  fun initAds(context: Context, hasConsent: Boolean) {
    try {
      MobileAds.getInitializationStatus()
      initSdk(AdLoadCallback(this, context), hasConsent)
    } catch (e: Exception) {
      // initialise the Mobile Ads SDK first, then load
      initSdk(AdLoadCallback(2, context, this), hasConsent)
    }

  }

  /**
   * An initialised SDK gets the consent and mute settings and loads at once. Otherwise the
   * mediation provider is set before initializeSdk, and the listener continues once initialisation
   * completes.
   */
  fun initAppLovin(context: Context, hasConsent: Boolean) {
    if (AppLovinSdk.getInstance(context).isInitialized) {
      val lambda = AdLoadLambda(0, context, this)
      val mContext = this.context
      AppLovinPrivacySettings.setHasUserConsent(hasConsent, mContext)
      AppLovinSdk.getInstance(mContext).settings.isMuted = true
      lambda.loadAds()
      return
    }
    AppLovinSdk.getInstance(context).mediationProvider = "max"
    AppLovinSdk.getInstance(context).initializeSdk(SdkInitListener(context, this, hasConsent))
  }

  /** The names other screens call these steps by. */
  fun load(relativeLayout: RelativeLayout, marginView: ViewGroup?, marginLeft: Int, marginTop: Int, marginBottom: Int) =
    attachTo(relativeLayout, marginView, marginLeft, marginTop, marginBottom)

  fun destroy(unregister: Boolean) = destroyAd(unregister)

  fun pause() = stopRefresh()

  fun resume(visible: Boolean) = refreshAd(visible)

  /**
   * The container is stored even when ads are off. The view is added only into an empty layout, so
   * a repeat call on a filled layout adds nothing.
   */
  fun attachTo(relativeLayout: RelativeLayout, marginView: ViewGroup?, marginLeft: Int, marginTop: Int, marginBottom: Int) {
    this.container = relativeLayout
    var mContext: Context = this.context
    if (!AppUtils.isAdFree(mContext) && isNetworkAvailable(mContext) && this.enabled) {
      if (relativeLayout.childCount == 0) {
        if (AppUtils.useAdMob(mContext)) {
          if (this.adView.parent != null) {
            (this.adView.parent as RelativeLayout).removeView(this.adView)
          }
          relativeLayout.addView(this.adView)
        } else {
          if (this.maxAdView.parent != null) {
            (this.maxAdView.parent as RelativeLayout).removeView(this.maxAdView)
          }
          relativeLayout.addView(this.maxAdView)
        }
      }
      // The margins are applied as left, top, 0 for right, and bottom; marginView must use
      // MarginLayoutParams.
      if (marginView != null) {
        (marginView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(marginLeft, marginTop, 0, marginBottom)
      }
      // Only the MAX path resizes the container: 300×250 dp for MREC, otherwise a height of 50 dp.
      if (!AppUtils.useAdMob(mContext)) {
        val layoutParams = relativeLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (this.adHeight == 300) {
          layoutParams.width = AppUtils.dpToPx(300)
          layoutParams.height = AppUtils.dpToPx(250)
        } else {
          layoutParams.height = AppUtils.dpToPx(50)
        }

      }

    }
  }

  /**
   * Entry points that the load callbacks call with the manager passed in.
   */
  companion object {
    // loads the AdMob banner with the given request, or removes it when ads are off
    fun applyAdmobResult(manager: AdBannerManager, context: Context, adRequest: AdRequest?) {
      val adFree = AppUtils.isAdFree(context)
      val adView = manager.adView
      if (!adFree && adRequest != null && manager.enabled) {
        // Unregistering before registering leaves exactly one subscription, since EventBus throws
        // when an already registered subscriber is registered again.
        EventBus.getDefault().unregister(manager)
        EventBus.getDefault().register(manager)
        FileUtils.showView(adView)
        adView.loadAd(adRequest)
        manager.adLoaded = true
        adView.adListener = com.google.ads.mediation.AdmobBannerListener(manager, context)
      } else {
        manager.adLoaded = false
        // Skips destroyAd when the view is already GONE.
        if (adView.visibility != View.GONE) {
          manager.destroyAd(false)
        }
      }
    }

    // loads the AppLovin MAX banner, or removes it when ads are off
    fun loadMaxAd(manager: AdBannerManager, context: Context) {
      val adFree = AppUtils.isAdFree(context)
      val maxAdView = manager.maxAdView
      // Unlike the AdMob path, no request object is checked here and adLoaded is left unchanged.
      if (!adFree && manager.enabled) {
        EventBus.getDefault().unregister(manager)
        EventBus.getDefault().register(manager)
        FileUtils.showView(maxAdView)
        maxAdView.setListener(BannerAdListener(manager, context))
        maxAdView.loadAd()
      } else if (maxAdView.visibility != View.GONE) {
        manager.destroyAd(false)
      }
    }
  }
}
