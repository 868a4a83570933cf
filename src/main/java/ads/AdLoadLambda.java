/*
 * Zero-argument Kotlin callback that SdkInitListener runs, as type 1, once the AppLovin SDK has
 * initialized. invoke delegates to loadAds and returns Unit. loadAds loads the owner's MAX ad when
 * it has a placement. For adWidth 1 it also preloads ads with a consent flag read from
 * AdConsentPrefs.
 */
package ads;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.content.Context;

import app.util.AppUtils;
import kotlin.jvm.internal.Lambda;

public final class AdLoadLambda extends Lambda implements Function0 {
    /**
     * Both values of type run identical code in loadAds and invoke.
     */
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
                // An empty placement skips only loadMaxAd. The interstitial check below still
                // runs.
                if (owner.getPlacement().length() > 0) {
                    AdBannerManager.Companion.loadMaxAd(owner, context);
                }
                // Only adWidth 1 preloads; any other width stops after the MAX load.
                if (owner.adWidth == 1) {
                    // hasRequiredConsent reads the preferences at each run, so a consent change
                    // made earlier takes effect at the next run.
                    AppUtils.preloadAds(context, null, b7.AdConsentPrefs.hasRequiredConsent(b7.AdConsentPrefs.getConsentPrefs(context)));
                }
                break;
            default:
                if (owner.getPlacement().length() > 0) {
                    AdBannerManager.Companion.loadMaxAd(owner, context);
                }
                if (owner.adWidth == 1) {
                    AppUtils.preloadAds(context, null, b7.AdConsentPrefs.hasRequiredConsent(b7.AdConsentPrefs.getConsentPrefs(context)));
                }
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                loadAds();
                return unit;
            default:
                loadAds();
                return unit;
        }
    }
}
