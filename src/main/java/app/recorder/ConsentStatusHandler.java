package app.recorder;

import android.app.Activity;
import android.app.Application;

import app.ui.listener.q_2;

import events.PersonalizedAdsEvent;
import ads.SubscriptionBilling;

import app.storage.FileUtils;

public final class ConsentStatusHandler extends eb.h_2 implements db.l_2 {

  public final q_2 activity;

  public ConsentStatusHandler(q_2 baseActivity) {
    super(1);
    this.activity = baseActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    String status = (String) obj;
    b7.h_2.k(status, "status");
    // The case labels are the String hash codes of the literals. The equals check guards against
    // collisions, and a mismatch falls through to the default path.
    switch (status.hashCode()) {
      case 670224186:
        if (status.equals("User does not allow ads")) {
          FileUtils.logInfo("ADS_NO_CONSENT");
          Activity noConsentActivity = this.activity;
          // This is the only status that stores "false". It starts SubscriptionBilling with
          // ConsentResultCallback and returns without posting a PersonalizedAdsEvent.
          b7.h_2.Q(noConsentActivity, "false");
          SubscriptionBilling subscriptionBilling = SubscriptionBilling.instance;
          Application application = noConsentActivity.getApplication();
          b7.h_2.j(application, "getApplication(...)");
          ConsentResultCallback consentResultCallback = ConsentResultCallback.INSTANCE;
          subscriptionBilling.getClass();
          SubscriptionBilling.initialize(application, consentResultCallback);
          return ua.h_2.a;
        }
        break;
      case 1142406178:
        if (status.equals("NON_PERSONALIZED")) {
          Activity nonPersonalizedActivity = this.activity;
          b7.h_2.Q(nonPersonalizedActivity, "true");
          b7.h_2.P(nonPersonalizedActivity, "NON_PERSONALIZED");
          wb.d_2 eventBus = wb.d_2.b();
          eventBus.e(new PersonalizedAdsEvent(false));
          FileUtils.logInfo("setAdRequestAndLoadAds(false)");
          return ua.h_2.a;
        }
        break;
      case 2059239376:
        if (status.equals("PERSONALIZED")) {
          Activity personalizedActivity = this.activity;
          b7.h_2.Q(personalizedActivity, "true");
          b7.h_2.P(personalizedActivity, "PERSONALIZED");
          wb.d_2 eventBus2 = wb.d_2.b();
          eventBus2.e(new PersonalizedAdsEvent(true));
          FileUtils.logInfo("setAdRequestAndLoadAds(true)");
          return ua.h_2.a;
        }
        break;
    }
    // Any other status falls back to the value E read for this activity. The event is true only if
    // that value equals "PERSONALIZED".
    FileUtils.logInfo("setAdRequestAndLoadAds(default), status ".concat(status));
    wb.d_2 eventBus3 = wb.d_2.b();
    String consentStatus = b7.h_2.E(this.activity);
    eventBus3.e(new PersonalizedAdsEvent(b7.h_2.b(consentStatus, "PERSONALIZED")));
    return ua.h_2.a;
  }

}
