package ads;

import android.content.Context;

import app.util.AppUtils;
import lang.LambdaBase;

/**
 * Both types run the same loadAds().
 */
public final class AdLoadLambda extends LambdaBase implements db.a_2 {
    public final int type;
    public final AdBannerManager owner;
    public final Context context;

    public AdLoadLambda(int type, Context context, AdBannerManager owner) {
        super(0);
        this.type = type;
        this.owner = owner;
        this.context = context;
    }

    public final void loadAds() {
        switch (type) {
            case 0:
                // An empty placement skips only applyMaxResult. The interstitial check below still
                // runs.
                if (owner.placement.length() > 0) {
                    AdBannerManager.applyMaxResult(owner, context);
                }
                // An interstitial is attempted only for adWidth 1, along with whether the stored
                // consent prefs meet the requirement.
                if (owner.adWidth == 1) {
                    AppUtils.showInterstitialIfNeeded(context, null, b7.h_2.hasRequiredConsent(b7.h_2.getConsentPrefs(context)));
                }
                break;
            default:
                if (owner.placement.length() > 0) {
                    AdBannerManager.applyMaxResult(owner, context);
                }
                if (owner.adWidth == 1) {
                    AppUtils.showInterstitialIfNeeded(context, null, b7.h_2.hasRequiredConsent(b7.h_2.getConsentPrefs(context)));
                }
                break;
        }
    }

    @Override
    public final Object invoke() {
        // Both branches return this same value after loading.
        ua.h_2 coroutineSingletons = ua.h_2.a;
        switch (type) {
            case 0:
                loadAds();
                return coroutineSingletons;
            default:
                loadAds();
                return coroutineSingletons;
        }
    }
}
