/*
 * Robolectric tests of AppUtils covering storage paths and pro status read from its preferences,
 * and the ad timing rules. They also cover showAppOpenAdWithCallback, which must call the caller's
 * continuation whether or not an ad is shown. The ad tests set the package-level interstitialAd
 * and appOpenAd and clear them in finally blocks, so later tests start with no ad loaded.
 */
package app.util

import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aStoredSdCardPathWins() {
        AppUtils.getPreferences(context).edit().putString("SD_CARD_PATH", "/storage/1234-ABCD").commit()

        assertEquals("/storage/1234-ABCD", AppUtils.getSdCardPath(context))
    }

    @Test
    fun videoPathIsChosenByTheUserFromAndroid10On() {
        // Before a folder is stored, the video path is empty.
        assertEquals("", AppUtils.getVideoPath(context))

        AppUtils.getPreferences(context).edit().putString("VIDEO_PATH", "/storage/emulated/0/Movies").commit()

        assertEquals("/storage/emulated/0/Movies", AppUtils.getVideoPath(context))
        // The image path is the video path with /Screenshots appended.
        assertEquals("/storage/emulated/0/Movies/Screenshots", AppUtils.getImagePath(context))
    }

    @Test
    fun purchaseOrSubscriptionMakesTheUserPro() {
        assertFalse(AppUtils.isPro(context))
        // The subscription flag alone makes the user both pro and ad-free.
        AppUtils.getPreferences(context).edit().putBoolean("IS_SUBSCRIBED_SP", true).commit()
        assertTrue(AppUtils.isPro(context))
        assertTrue(AppUtils.isAdFree(context))
    }

    @Test
    fun adsWaitAnHourAfterAClickAndRewardsLastAnHour() {
        val now = System.currentTimeMillis()

        // One minute after a click the ad interval has not passed, two hours after it has; a
        // reward from one minute ago is active, one stamped 0 is not.
        assertFalse(AppUtils.hasAdIntervalPassed(now - 60_000))
        assertTrue(AppUtils.hasAdIntervalPassed(now - 2 * 60 * 60_000L))
        assertTrue(AppUtils.isRewardActive(now - 60_000))
        assertFalse(AppUtils.isRewardActive(0))
    }

    @Test
    fun aProUserWithAnAdLoadedGoesOnAtOnce() {
        AppUtils.getPreferences(context).edit().putBoolean("IS_PRO", true).commit()
        // A loaded interstitial with the IS_PRO flag set must still let the callback run.
        interstitialAd = MaxInterstitialAd("unit", null)
        var resumed = false
        try {
            AppUtils.showAppOpenAdWithCallback(context) { resumed = true }
        } finally {
            interstitialAd = null
        }
        assertTrue(resumed)
    }

    @Test
    fun theCallerGoesOnWhenTheLoadedAppOpenAdCannotBeShown() {
        // Sets com.android.vending as installer and initiator before the app-open ad is tried.
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, "com.android.vending", "com.android.vending")
        // An app-open ad stub whose callback setter and show do nothing.
        appOpenAd = object : AppOpenAd() {
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
            override fun show(activity: Activity) {}
        }
        var resumed = false
        try {
            // The application context is no activity to show the ad on.
            AppUtils.showAppOpenAdWithCallback(context) { resumed = true }
        } finally {
            appOpenAd = null
        }
        assertTrue(resumed)
    }

    @Test
    fun theCallerGoesOnWhileAdsAreHeldBack() {
        // An open-ad time stamped now holds ads back; the callback must run anyway.
        AppUtils.getPreferences(context).edit().putLong("LAST_OPEN_ADS_TIME", System.currentTimeMillis()).commit()
        var resumed = false
        AppUtils.showAppOpenAdWithCallback(context) { resumed = true }
        assertTrue(resumed)
    }
}
