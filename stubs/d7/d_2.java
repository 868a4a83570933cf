// Stand-in for the crash reporter (Firebase Crashlytics, under its shrunk name), which is not rebuilt here: a(), the shared instance; b(e) reports a caught exception, here to the log.
package d7;

import android.util.Log;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        Log.w("CrashReporter", "caught exception", throwable);
    }
}
