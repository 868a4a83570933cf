// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not rebuilt here: no ad ever fills.
package com.applovin.mediation.nativeAds.adPlacer;

/** The native ad placer; c(placer, position, positions) is its shrunk internal callback, which places nothing here. */
public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer, int position, java.util.Collection<?> positions) {
    }
}
