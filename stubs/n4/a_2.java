// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package n4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** AppOpenAd under its shrunk name: a(...) loads, b(callback) sets the full-screen callback, c(activity) shows. */
public abstract class a_2 {
    /** Every load ends in "no fill", reported on the main thread. */
    public static void a(Context context, String adUnitId, e4.f_2 request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void b(FullScreenContentCallback callback);

    public abstract void c(Activity activity);
}
