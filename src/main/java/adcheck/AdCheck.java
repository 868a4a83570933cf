package adcheck;

import android.content.Context;

import prefs.AppPrefs;

/** Whether a full-screen ad may show now: at most one each hour after the last one shown. */
public final class AdCheck {
    public static final long MIN_INTERVAL = 60L * 60L * 1000L;

    private AdCheck() {
    }

    public static boolean isAllowed(Context context) {
        long last = AppPrefs.getPrefs(context).getLong("LAST_OPEN_ADS_TIME", 0L);
        return System.currentTimeMillis() - last >= MIN_INTERVAL;
    }
}
