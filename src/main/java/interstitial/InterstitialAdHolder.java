package interstitial;

import com.google.android.gms.internal.ads.eq;

/** The rewarded ad loaded behind the waiting dialog, until it is shown or fails. */
public final class InterstitialAdHolder {
    public static eq ad;

    private InterstitialAdHolder() {
    }
}
