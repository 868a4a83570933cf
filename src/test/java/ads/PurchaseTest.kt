package ads

import android.app.Activity
import android.view.View
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Billing answers unpaid: the purchase sheet is offered, no product is found, nobody becomes pro. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val shown = ArrayList<String>()

    @Subscribe
    fun onPurchaseView(event: PurchaseViewEvent) {
        shown.add(event.className)
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun billingAnswersUnpaid() {
        EventBus.getDefault().register(this)
        val manager = AdBannerManager(activity, "unit", true, 1, 0, 0)

        // A user who refuses ads is offered the purchase once billing has answered.
        SubscriptionBilling.initialize(activity.application, ActivityLogLambda(manager, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(activity.localClassName), shown)
        assertTrue(SubscriptionBilling.lock.isEmpty())

        // Buying with no product found fails politely and leaves the user without pro.
        ClickAction(activity, 0).onClick(View(activity))
        assertEquals("Cannot purchase now, please try again later", ShadowToast.getTextOfLatestToast())
        assertFalse(AppUtils.isPro(activity))
    }
}
