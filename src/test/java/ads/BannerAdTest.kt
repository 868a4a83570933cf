/*
 * Checks the banner manager under Robolectric: whether attachTo adds the banner and a bottom
 * margin depending on the pro flag, that a load asked for while another runs is kept and run after
 * it, and that a click is timed under its slot's key.
 */
package ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.util.AppUtils
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The banner: attached only for users who are not pro, and its clicks timed per slot. */
@RunWith(RobolectricTestRunner::class)
class BannerAdTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own set-up activity; Robolectric
     * also gives each test a fresh application and preferences.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Gives the active network the internet capability through Robolectric's shadows, so the code
     * under test sees the device as online.
     */
    private fun online(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Lays out a wrap-content container above a full-size pager and attaches slot 1 to them with a
     * bottom margin of 50; the returned pair lets tests check both views.
     */
    private fun attach(): Pair<RelativeLayout, FrameLayout> {
        val container = RelativeLayout(activity)
        val pager = FrameLayout(activity)
        val root = FrameLayout(activity)
        root.addView(container, FrameLayout.LayoutParams(-1, -2))
        root.addView(pager, FrameLayout.LayoutParams(-1, -1))
        activity.setContentView(root)
        AdBannerManager(activity, "unit", true, 1, 0, 0).attachTo(container, pager, 0, 0, 50)
        return container to pager
    }

    @Test
    fun theBannerIsAttachedWithItsMarginForAUserWhoIsNotPro() {
        online(activity)
        val (container, pager) = attach()
        assertEquals(1, container.childCount)
        assertEquals(50, (pager.layoutParams as FrameLayout.LayoutParams).bottomMargin)
    }

    @Test
    fun nothingIsAttachedForAProUser() {
        online(activity)
        // commit writes the pro flag at once, before attachTo reads it.
        AppUtils.getPreferences(activity).edit().putBoolean("IS_PRO", true).commit()
        val (container, pager) = attach()
        assertEquals(0, container.childCount)
        assertEquals(0, (pager.layoutParams as FrameLayout.LayoutParams).bottomMargin)
    }

    @Test
    fun aRequestMadeWhileTheBannerLoadsIsLoadedWhenThatLoadEnds() {
        online(activity)
        val ends = mutableListOf<BannerStateEvent>()
        val counter = object {
            @Subscribe fun on(event: BannerStateEvent) { ends.add(event) }
        }
        EventBus.getDefault().register(counter)
        val manager = AdBannerManager(activity, "unit", true, 1, 0, 0)
        // Starts a banner load; the request made next arrives while this load is still in
        // progress.
        AdBannerManager.applyAdmobResult(manager, activity, AdRequest.Builder().build())
        manager.runWhenReady(ConsentStatusLambda(manager, 0))
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(counter)
        // The first load ends, then the kept request loads again and ends too.
        assertEquals(2, ends.size)
    }

    @Test
    fun aClickIsTimedUnderTheKeyOfItsSlot() {
        val manager = AdBannerManager(activity, "unit", true, 3, 300, 250)
        BannerAdListener(manager, activity).onAdClicked(object : MaxAd {})
        val prefs = AppUtils.getPreferences(activity)
        // The click time lands under LAST_BANNER_3_CLICK, built from slot 3, and getLastClickTime
        // reads back that same value.
        assertTrue(prefs.getLong("LAST_BANNER_3_CLICK", 0L) > 0L)
        assertEquals(prefs.getLong("LAST_BANNER_3_CLICK", 0L), AppUtils.getLastClickTime(activity))
        // The key without a slot number stays untouched.
        assertEquals(0L, prefs.getLong("LAST_BANNER_CLICK", 0L))
    }
}
