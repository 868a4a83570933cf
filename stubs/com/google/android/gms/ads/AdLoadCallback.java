// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
