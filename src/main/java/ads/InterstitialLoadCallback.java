/*
 * Completes an interstitial load started while a dialog is showing, and either outcome dismisses
 * the dialog. A failure clears the shared ad, reports false and shows a no-ads toast. A success
 * stores the ad in InterstitialAdHolder and attaches an InterstitialCallback in mode 1. When
 * showWhenLoaded is set, it also shows the ad at once with the stored ad callback.
 */
package ads;
import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.eq;
import com.qualedex.facecam.screen.recorder.R;

import interstitial.InterstitialAdHolder;
import app.storage.FileUtils;

public final class InterstitialLoadCallback extends AdLoadCallback {

    public final ConsentCallback callback;
    public final AlertDialog dialog;
    public final Activity activity;
    /**
     * Its value at the moment onAdLoaded runs decides whether the ad is shown immediately.
     */
    public final Ref.BooleanRef showWhenLoaded;
    public final e4.n_2 adCallback;

    public InterstitialLoadCallback(
            ConsentCallback consentCallback,
            AlertDialog dialog,
            Activity activity,
            Ref.BooleanRef showWhenLoaded,
            e4.n_2 rewardListener
    ) {
        this.callback = consentCallback;
        this.dialog = dialog;
        this.activity = activity;
        this.showWhenLoaded = showWhenLoaded;
        this.adCallback = rewardListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        InterstitialAdHolder.ad = null;
        this.callback.onResult(Boolean.FALSE);
        this.dialog.dismiss();
        FileUtils.showToastResId(this.activity, R.string.no_ads_available, 1);
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        eq ad = (eq) loadedAd;
        Intrinsics.checkNotNullParameter(ad, "ad");

        InterstitialAdHolder.ad = ad;
        this.dialog.dismiss();

        eq interstitialAd;
        if ((interstitialAd = InterstitialAdHolder.ad) != null) {
            // The callback is attached before any show, so failures during that show reach the
            // same ConsentCallback.
            interstitialAd.c.a = new InterstitialCallback(this.callback, 1);
        }

        if (this.showWhenLoaded.element) {
            Activity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "activity");
            e4.n_2 adCallback = this.adCallback;
            Intrinsics.checkNotNullParameter(adCallback, "adCallback");
            eq interstitialAd2;
            // Re-reads the shared holder; if it is null at this point, a not-loaded toast replaces
            // the show.
            if ((interstitialAd2 = InterstitialAdHolder.ad) != null) {
                interstitialAd2.b(activity, adCallback);
                return;
            }
            FileUtils.showToast(0, activity, "not loaded yet");
        }
    }
}
