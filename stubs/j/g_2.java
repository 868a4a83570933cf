// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package j;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

/** The SDK's background app-open load under its shrunk name; it ends in "no fill" like every load. */
public final class g_2 implements Runnable {
    private final AdLoadCallback callback;

    public g_2(Context context, String adUnitId, e4.f_2 request, AdLoadCallback callback, int orientation, int unused) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
