// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * The rewarded ad under its shrunk name: a(...) loads, c.a holds the full-screen callback, b(activity,
 * listener) shows. Every load ends in "no fill", so no instance is made and no reward is granted.
 */
public final class eq {
    public final ContentCallbackHolder c = new ContentCallbackHolder();

    private eq() {
    }

    public static void a(Context context, String adUnitId, e4.f_2 request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void b(Activity activity, e4.n_2 rewardListener) {
        if (c.a != null) {
            c.a.onAdFailedToShowFullScreenContent(new AdError(0, "No ad to show."));
        }
    }

    public static final class ContentCallbackHolder {
        public FullScreenContentCallback a;
    }
}
