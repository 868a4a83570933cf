/*
 * Drives the app-open ad callback by hand under Robolectric, without a real ad, and checks what it
 * does to the banner, the stored show time and the manager's state.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdView
import com.qualedex.facecam.screen.recorder.R
import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import prefs.AppPrefs

/** The app-open ad's screen events: the banner pauses behind it and comes back after it. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    @Test
    fun theBannerPausesWhileTheAdShowsAndResumesAfter() {
        // The test application must be the app's OpenAdsManager, whose appOpenAdManager the
        // callback updates.
        val application = RuntimeEnvironment.getApplication() as OpenAdsManager
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The container carries R.id.ad_view; it is this view that the assertions see hidden and
        // then shown again.
        val container = RelativeLayout(activity).apply { id = R.id.ad_view }
        val banner = AdView(activity)
        container.addView(banner)
        activity.setContentView(container)
        val manager = application.appOpenAdManager
        // Marked as showing first, so the dismiss step can be seen clearing it.
        manager.showing = true
        val callback = OpenAdCallback(manager, BannerAdController(activity, 0), activity, application)

        callback.onAdShowedFullScreenContent()
        assertEquals(View.INVISIBLE, container.visibility)
        assertTrue(banner.paused)
        // Showing the ad stores its time under LAST_OPEN_ADS_TIME in the ad preferences; any value
        // above the default 0 passes.
        assertTrue(AppPrefs.getPrefs(application).getLong("LAST_OPEN_ADS_TIME", 0L) > 0L)

        callback.onAdDismissedFullScreenContent()
        assertEquals(View.VISIBLE, container.visibility)
        assertFalse(banner.paused)
        assertFalse(manager.showing)
        assertNull(manager.ad)
        // The next ad is asked for at once; with no fill the load ends without an ad.
        assertTrue(manager.loading)
        // Running the queued main-thread work lets the pending load finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.loading)
        assertFalse(manager.isAdAvailable())
    }
}
