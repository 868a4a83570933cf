// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of WorkManager's logger, kind 2), which is not rebuilt here: k() is the logger, i(tag, message) logs at debug level.
package d2;

import android.util.Log;

public final class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public static n_2 k() {
        return INSTANCE;
    }

    public void i(String tag, String message) {
        Log.d(tag, message);
    }
}
