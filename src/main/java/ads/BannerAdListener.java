/*
 * AppLovin MAX banner listener bound to an AdBannerManager and a Context. A click posts a
 * ConsentManagerCompanion(9) event and records the click time through AdConsentPrefs, under a key
 * chosen by the owner's adWidth. A load that succeeds and a load that fails both post the same
 * BannerStateEvent. The other callbacks only check that their arguments are non-null.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import consent.ConsentManagerCompanion;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final AdBannerManager owner;
    public final Context context;

    public BannerAdListener(AdBannerManager adBannerManager, Context context) {
        owner = adBannerManager;
        this.context = context;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        // checkNotNullParameter throws if the SDK passes a null ad, so no event is posted in that
        // case.
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        EventBus.getDefault().post(new ConsentManagerCompanion(9));
        // adWidth 1 to 4 each store the time under their own key, and any other width only posts
        // the event. Example: with adWidth 3, the current time is saved under
        // "LAST_BANNER_3_CLICK".
        int adWidth = owner.adWidth;
        Context context = this.context;
        if (adWidth != 1) {
            if (adWidth != 2) {
                if (adWidth != 3) {
                    if (adWidth == 4) {
                        // The same timestamp goes to saveTimestamp and to the width's key, so the
                        // two records agree.
                        long currentTimeMillis = b7.AdConsentPrefs.getCurrentTimeMillis(context);
                        b7.AdConsentPrefs.saveTimestamp(context, currentTimeMillis);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        b7.AdConsentPrefs.getPrefs(context).edit().putLong("LAST_BANNER_4_CLICK", currentTimeMillis).apply();
                        return;
                    }
                    return;
                }
                long currentTimeMillis2 = b7.AdConsentPrefs.getCurrentTimeMillis(context);
                b7.AdConsentPrefs.saveTimestamp(context, currentTimeMillis2);
                b7.AdConsentPrefs.getPrefs(context).edit().putLong("LAST_BANNER_3_CLICK", currentTimeMillis2).apply();
                return;
            }
            long currentTimeMillis3 = b7.AdConsentPrefs.getCurrentTimeMillis(context);
            b7.AdConsentPrefs.saveTimestamp(context, currentTimeMillis3);
            b7.AdConsentPrefs.getPrefs(context).edit().putLong("LAST_BANNER_2_CLICK", currentTimeMillis3).apply();
            return;
        }
        long currentTimeMillis4 = b7.AdConsentPrefs.getCurrentTimeMillis(context);
        b7.AdConsentPrefs.saveTimestamp(context, currentTimeMillis4);
        b7.AdConsentPrefs.getPrefs(context).edit().putLong("LAST_BANNER_CLICK", currentTimeMillis4).apply();
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Intrinsics.checkNotNullParameter(maxError, "error");
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        // Failure posts the same event as success, so subscribers cannot tell the two apart from
        // the event alone.
        EventBus.getDefault().post(new BannerStateEvent());
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        EventBus.getDefault().post(new BannerStateEvent());
    }
}
