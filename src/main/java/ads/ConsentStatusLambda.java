/*
 * Kotlin one-argument callback used in two stages of the consent flow, chosen by type. Type 4, and
 * any type outside 0 to 7, takes a status string. handleStatus stores the result and passes the
 * owner's runWhenReady a new Boolean-stage instance: types 1 to 3 from type 4, and 5 to 7
 * otherwise. Those Boolean types run applyConsent, which calls initAds on the owner only when
 * given true. A refused-ads status starts SubscriptionBilling with an ActivityLogLambda instead.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsentStatusLambda extends Lambda implements Function1 {
    // Selects which branch this instance runs: status handling (4 and others) or applying consent (0-3, 5-7).
    public final int type;
    /**
     * Provides the context for preferences and billing, and is the target of runWhenReady and
     * initAds.
     */
    public final AdBannerManager owner;

    public ConsentStatusLambda(AdBannerManager owner, int type) {
        super(1);
        this.type = type;
        this.owner = owner;
    }

    /**
     * Receives strings such as those FormDismissListener produces, or the stored value that
     * ConsentRequester reports. Strings other than the three checked go to the unmatched case.
     */
    public final void handleStatus(String status) {
        switch (type) {
            default:
                Intrinsics.checkNotNullParameter(status, "status");
                app.storage.FileUtils.logInfo("status 2 = " + status);
                AdBannerManager adBannerManager = owner;
                // The hash test is only a quick pre-filter and equals decides each match. A hash
                // hit whose string differs also falls through to the unmatched case below.
                int hashCode = status.hashCode();
                if (hashCode != 670224186) {
                    if (hashCode != 1142406178) {
                        if (hashCode == 2059239376 && status.equals("PERSONALIZED")) {
                            // This branch saves ads-enabled before the status; the type 4 branch
                            // saves them in the reverse order, with the same end values.
                            b7.AdConsentPrefs.saveAdsEnabled(adBannerManager.context, "true");
                            b7.AdConsentPrefs.saveConsentStatus(adBannerManager.context, "PERSONALIZED");
                            adBannerManager.runWhenReady(new ConsentStatusLambda(adBannerManager, 5));
                            return;
                        }
                    } else if (status.equals("NON_PERSONALIZED")) {
                        b7.AdConsentPrefs.saveAdsEnabled(adBannerManager.context, "true");
                        b7.AdConsentPrefs.saveConsentStatus(adBannerManager.context, "NON_PERSONALIZED");
                        adBannerManager.runWhenReady(new ConsentStatusLambda(adBannerManager, 6));
                        return;
                    }
                } else if (status.equals("User does not allow ads")) {
                    b7.AdConsentPrefs.saveAdsEnabled(adBannerManager.context, "false");
                    Context context = adBannerManager.context;
                    // A non-Activity context skips billing entirely, and any exception from
                    // initialize is swallowed.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null) {
                        try {
                            SubscriptionBilling subscriptionBilling = SubscriptionBilling.instance;
                            Application application = activity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                            ActivityLogLambda activityLogLambda = new ActivityLogLambda(adBannerManager, 1);
                            subscriptionBilling.getClass();
                            SubscriptionBilling.initialize(application, activityLogLambda);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    return;
                }
                // Unmatched example: "Error: timeout" saves nothing and queues type 7. Type 7
                // initializes ads as personalized only if the stored status is already
                // "PERSONALIZED".
                adBannerManager.runWhenReady(new ConsentStatusLambda(adBannerManager, 7));
                return;
            // Same flow as the default branch, but it queues types 1 to 3 and gives
            // ActivityLogLambda type 0.
            case 4:
                Intrinsics.checkNotNullParameter(status, "status");
                app.storage.FileUtils.logInfo("status 1 = " + status);
                AdBannerManager adBannerManager2 = owner;
                int hashCode2 = status.hashCode();
                if (hashCode2 != 670224186) {
                    if (hashCode2 != 1142406178) {
                        if (hashCode2 == 2059239376 && status.equals("PERSONALIZED")) {
                            b7.AdConsentPrefs.saveConsentStatus(adBannerManager2.context, "PERSONALIZED");
                            b7.AdConsentPrefs.saveAdsEnabled(adBannerManager2.context, "true");
                            adBannerManager2.runWhenReady(new ConsentStatusLambda(adBannerManager2, 1));
                            return;
                        }
                    } else if (status.equals("NON_PERSONALIZED")) {
                        b7.AdConsentPrefs.saveConsentStatus(adBannerManager2.context, "NON_PERSONALIZED");
                        b7.AdConsentPrefs.saveAdsEnabled(adBannerManager2.context, "true");
                        adBannerManager2.runWhenReady(new ConsentStatusLambda(adBannerManager2, 2));
                        return;
                    }
                } else if (status.equals("User does not allow ads")) {
                    b7.AdConsentPrefs.saveAdsEnabled(adBannerManager2.context, "false");
                    Context context2 = adBannerManager2.context;
                    Activity activity2 = context2 instanceof Activity ? (Activity) context2 : null;
                    if (activity2 != null) {
                        try {
                            SubscriptionBilling subscriptionBilling2 = SubscriptionBilling.instance;
                            Application application2 = activity2.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
                            ActivityLogLambda activityLogLambda = new ActivityLogLambda(adBannerManager2, 0);
                            subscriptionBilling2.getClass();
                            SubscriptionBilling.initialize(application2, activityLogLambda);
                            return;
                        } catch (Exception e2) {
                            return;
                        }
                    }
                    return;
                }
                adBannerManager2.runWhenReady(new ConsentStatusLambda(adBannerManager2, 3));
                return;
        }
    }

    /**
     * A false argument does nothing in every type. Types 1 and 5 force personalized ads and types
     * 2 and 6 force non-personalized ads. Types 0, 3 and 7, and any other type, decide from the
     * stored status.
     */
    public final void applyConsent(boolean consentGranted) {
        switch (type) {
            case 0:
                if (consentGranted) {
                    Context context = owner.context;
                    // The stored status is read when this runs, not when the lambda was created,
                    // so a save made in between is used.
                    owner.initAds(context, Intrinsics.areEqual(b7.AdConsentPrefs.getStoredConsentStatus(context), "PERSONALIZED"));
                }
                break;
            case 1:
                if (consentGranted) {
                    owner.initAds(owner.context, true);
                }
                break;
            case 2:
                if (consentGranted) {
                    owner.initAds(owner.context, false);
                }
                break;
            case 3:
                if (consentGranted) {
                    Context context = owner.context;
                    owner.initAds(context, Intrinsics.areEqual(b7.AdConsentPrefs.getStoredConsentStatus(context), "PERSONALIZED"));
                }
                break;
            case 5:
                if (consentGranted) {
                    owner.initAds(owner.context, true);
                }
                break;
            case 6:
                if (consentGranted) {
                    owner.initAds(owner.context, false);
                }
                break;
            default:
                if (consentGranted) {
                    Context context = owner.context;
                    owner.initAds(context, Intrinsics.areEqual(b7.AdConsentPrefs.getStoredConsentStatus(context), "PERSONALIZED"));
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke casts by type: a String for 4 and others, a Boolean for 0 to 3 and 5 to 7. The
        // wrong kind throws ClassCastException, and a null Boolean throws on unboxing.
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            case 1:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            case 2:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            case 3:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            case 4:
                handleStatus((String) obj);
                return unit;
            case 5:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            case 6:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            case 7:
                applyConsent(((Boolean) obj).booleanValue());
                return unit;
            default:
                handleStatus((String) obj);
                return unit;
        }
    }
}
