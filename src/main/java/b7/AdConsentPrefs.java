package b7;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import prefs.PreferenceNames;

/**
 * The app's ad and consent preference helpers. Every value lives in the default preferences file,
 * where the TCF strings are written too.
 */
public final class AdConsentPrefs {
    public static final String CONSENT_STATUS = "CONSENT_STATUS";
    public static final String ADS_ENABLED = "ADS_ENABLED";
    public static final String LAST_AD_CLICK = "LAST_AD_CLICK";

    private AdConsentPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getConsentPrefs(Context context) {
        return getPrefs(context);
    }

    public static long getCurrentTimeMillis(Context context) {
        return System.currentTimeMillis();
    }

    /** The time of the last ad click, whichever banner it was. */
    public static void saveTimestamp(Context context, long time) {
        getPrefs(context).edit().putLong(LAST_AD_CLICK, time).apply();
    }

    /** The stored consent status ("PERSONALIZED", "NON_PERSONALIZED", "UNKNOWN", ...), or null. */
    public static String getStoredConsentStatus(Context context) {
        return getPrefs(context).getString(CONSENT_STATUS, null);
    }

    /** The stored consent status, "UNKNOWN" when none is stored. */
    public static String getConsentStatus(Context context) {
        return getPrefs(context).getString(CONSENT_STATUS, "UNKNOWN");
    }

    public static void saveConsentStatus(Context context, String status) {
        getPrefs(context).edit().putString(CONSENT_STATUS, status).apply();
    }

    /** "true" when the user allows ads, "false" when not; nothing stored until consent is answered. */
    public static void saveAdsEnabled(Context context, String enabled) {
        getPrefs(context).edit().putString(ADS_ENABLED, enabled).apply();
    }

    public static String getAdsEnabled(Context context) {
        return getPrefs(context).getString(ADS_ENABLED, "");
    }

    public static boolean isEnabled(String enabled) {
        return "true".equals(enabled);
    }

    /** Whether the device is online. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Whether the stored TCF answer lets ads be requested: GDPR does not apply, or purpose 1
     * (store and access information on a device) has consent.
     */
    public static boolean hasRequiredConsent(SharedPreferences prefs) {
        if (prefs.getInt("IABTCF_gdprApplies", 0) != 1) {
            return true;
        }
        String purposes = prefs.getString("IABTCF_PurposeConsents", "");
        return purposes != null && purposes.length() > 0 && purposes.charAt(0) == '1';
    }
}
