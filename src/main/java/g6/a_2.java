package g6;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

/**
 * The app's preference and purchase helpers under one name: the default preferences, the video
 * folder, pro status (J) and whether the Play Store installed the app (c).
 */
public final class a_2 {
    private a_2() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return AppUtils.getPreferences(context);
    }

    public static String getVideoPath(Context context) {
        return AppUtils.getVideoPath(context);
    }

    public static boolean J(Context context) {
        return AppUtils.isPro(context);
    }

    public static boolean c(Context context) {
        return AppUtils.isInstalledFromPlayStore(context);
    }
}
