package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's ad preferences: the default preferences file. */
public final class AppPrefs {
    public static final String ADS_COUNTER = "ADS_COUNTER";

    private AppPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return b7.AdConsentPrefs.getPrefs(context);
    }

    /** The number of screens seen since the last full-screen ad. */
    public static void setAdsCounter(int count, Context context) {
        getPrefs(context).edit().putInt(ADS_COUNTER, count).apply();
    }
}
