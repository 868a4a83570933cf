package ads

import android.content.Context

/** Whether the device is online. */
fun isNetworkAvailable(context: Context): Boolean = b7.AdConsentPrefs.isOnline(context)

/** The stored "ads allowed" answer: "true", "false", or "" before consent is answered. */
fun getSavedConsent(context: Context): String = b7.AdConsentPrefs.getAdsEnabled(context)

fun readAdFlag(context: Context): String = b7.AdConsentPrefs.getAdsEnabled(context)

fun isFlagEnabled(flag: String?): Boolean = b7.AdConsentPrefs.isEnabled(flag)

/** The stored consent status, "UNKNOWN" when none is stored. */
fun getConsentStatus(context: Context): String = b7.AdConsentPrefs.getConsentStatus(context)
