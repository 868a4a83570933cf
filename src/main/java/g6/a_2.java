package g6;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

/**
 * The app's preference and purchase helpers that the shrinker merged under this name: the default
 * preferences (s), the video folder (D), pro status (J) and whether the Play Store installed the
 * app (c).
 */
public final class a_2 {
    private a_2() {
    }

    public static SharedPreferences s(Context context) {
        return AppUtils.getPreferences(context);
    }

    public static String D(Context context) {
        return AppUtils.getVideoPath(context);
    }

    public static boolean J(Context context) {
        return AppUtils.isPro(context);
    }

    public static boolean c(Context context) {
        return AppUtils.isInstalledFromPlayStore(context);
    }
}
