/*
 * Turns a consent status string, passed to invoke, into stored ad preferences and bus events for
 * the activity it was built with. PERSONALIZED and NON_PERSONALIZED store ads as enabled, save
 * that status and post an AdRequestEvent whose flag is true only for PERSONALIZED. The no-ads
 * status stores ads as disabled and starts SubscriptionBilling with ConsentResultCallback, which
 * may later post an AskConsentEvent. Any other status falls back to an AdRequestEvent built from
 * the consent status saved earlier.
 */
package app.recorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Application;

import app.ui.listener.BaseActivity;

import ads.AdRequestEvent;
import ads.SubscriptionBilling;

import app.storage.FileUtils;

public final class ConsentStatusHandler extends Lambda implements Function1 {

  public final BaseActivity activity;

  public ConsentStatusHandler(BaseActivity baseActivity) {
    super(1);
    this.activity = baseActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    String status = (String) obj;
    Intrinsics.checkNotNullParameter(status, "status");
    // The hash only narrows the choice. Each case still checks equals, and a string whose hash
    // matches but whose text differs breaks out to the fallback below.
    switch (status.hashCode()) {
      case 670224186:
        if (status.equals("User does not allow ads")) {
          FileUtils.logInfo("ADS_NO_CONSENT");
          Activity noConsentActivity = this.activity;
          b7.AdConsentPrefs.saveAdsEnabled(noConsentActivity, "false");
          SubscriptionBilling subscriptionBilling = SubscriptionBilling.instance;
          Application application = noConsentActivity.getApplication();
          Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
          ConsentResultCallback consentResultCallback = ConsentResultCallback.INSTANCE;
          subscriptionBilling.getClass();
          SubscriptionBilling.initialize(application, consentResultCallback);
          return Unit.INSTANCE;
        }
        break;
      case 1142406178:
        if (status.equals("NON_PERSONALIZED")) {
          Activity nonPersonalizedActivity = this.activity;
          b7.AdConsentPrefs.saveAdsEnabled(nonPersonalizedActivity, "true");
          b7.AdConsentPrefs.saveConsentStatus(nonPersonalizedActivity, "NON_PERSONALIZED");
          EventBus eventBus = EventBus.getDefault();
          eventBus.post(new AdRequestEvent(false));
          FileUtils.logInfo("setAdRequestAndLoadAds(false)");
          return Unit.INSTANCE;
        }
        break;
      case 2059239376:
        if (status.equals("PERSONALIZED")) {
          Activity personalizedActivity = this.activity;
          b7.AdConsentPrefs.saveAdsEnabled(personalizedActivity, "true");
          b7.AdConsentPrefs.saveConsentStatus(personalizedActivity, "PERSONALIZED");
          EventBus eventBus2 = EventBus.getDefault();
          eventBus2.post(new AdRequestEvent(true));
          FileUtils.logInfo("setAdRequestAndLoadAds(true)");
          return Unit.INSTANCE;
        }
        break;
    }
    // Fallback for unrecognised statuses. With status "UNKNOWN" and a saved status of
    // PERSONALIZED, the event carries true. With nothing saved, or NON_PERSONALIZED saved,
    // areEqual is false and the event carries false.
    FileUtils.logInfo("setAdRequestAndLoadAds(default), status ".concat(status));
    EventBus eventBus3 = EventBus.getDefault();
    String consentStatus = b7.AdConsentPrefs.getConsentStatus(this.activity);
    eventBus3.post(new AdRequestEvent(Intrinsics.areEqual(consentStatus, "PERSONALIZED")));
    return Unit.INSTANCE;
  }

}
