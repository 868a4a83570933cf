// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package n4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** AppOpenAd under its shrunk name: a(...) loads, b(callback) sets the full-screen callback, c(activity) shows. */
public abstract class a_2 {
    /** Every load ends in "no fill", reported on the main thread. */
    public static void a(Context context, String adUnitId, e4.f_2 request, g4.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.e(e4.k_2.noFill()));
    }

    public abstract void b(e4.t_2 callback);

    public abstract void c(Activity activity);
}
