// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package r2;

import android.os.Looper;

/** The SDK's thread check under its shrunk name: d(message) throws off the main thread. */
public final class a_2 {
    private a_2() {
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
