// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

/** RewardItem under its shrunk name. No instance is ever made: no reward is granted. */
public final class hj0 {
    private hj0() {
    }
}
