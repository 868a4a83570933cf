// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package j;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK's background app-open load under its shrunk name; it ends in "no fill" like every load. */
public final class g_2 implements Runnable {
    private final g4.a_2 callback;

    public g_2(Context context, String adUnitId, e4.f_2 request, g4.a_2 callback, int orientation, int unused) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.e(e4.k_2.noFill()));
    }
}
