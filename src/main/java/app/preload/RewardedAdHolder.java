package app.preload;

import com.google.android.gms.internal.ads.eq;

/** A rewarded ad loaded ahead of the "watch ads" dialog, shown at once when there is one. */
public final class RewardedAdHolder {
    public static eq rewardedAd;

    private RewardedAdHolder() {
    }
}
