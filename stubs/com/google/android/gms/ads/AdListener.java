// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.ads;

/** Banner events; the stand-in only ever calls onAdFailedToLoad. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
