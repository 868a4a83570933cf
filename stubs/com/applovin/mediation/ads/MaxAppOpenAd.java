// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not rebuilt here: no ad ever fills.
package com.applovin.mediation.ads;

import android.content.Context;

/** A MAX app-open ad; it never fills. */
public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
