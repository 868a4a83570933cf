@file:JvmName("Prefs")

package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.util.AppUtils

// AppUtils.kt's ad and reward preference helpers under the names MainActivity calls them by.

fun Context.getAdPreferences(): SharedPreferences = AppUtils.getPreferences(this)

/** The ads-enabled answer of the consent flow: "true", "false" (ads not allowed), "" if none yet. */
fun getAskConsentFlag(context: Context): String? = b7.AdConsentPrefs.getAdsEnabled(context)

fun getLastAdShownTime(context: Context): Long = app.util.getLastAdShownTime(context)

fun getRewardExpiry(context: Context): Long = AppUtils.getRewardTime(context)

fun isExpired(time: Long): Boolean = app.util.isExpired(time)

fun isOnline(context: Context): Boolean = app.util.isOnline(context)

fun isRewardActive(rewardTime: Long): Boolean = AppUtils.isRewardActive(rewardTime)
