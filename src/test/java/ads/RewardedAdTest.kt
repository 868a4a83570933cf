/*
 * Drives the rewarded-ad offer through its dialog: the offer is shown, its negative button is
 * pressed, and the main looper is drained. The test then expects three results: the callback got
 * exactly one false, a "no ads available" toast appeared, and no reward time was stored.
 */
package ads

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import com.qualedex.facecam.screen.recorder.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** "Watch ads" for internal audio: with no ad to show, the offer ends without a reward. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    @Test
    fun watchingAnAdEndsWithoutARewardWhenNoneFills() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Gives the activity the app's theme before the dialog is built, so the dialog inflates
        // with it.
        activity.setTheme(R.style.AppTheme)
        val results = ArrayList<Boolean>()

        // The callback appends each result the offer reports, so duplicate or missing calls show
        // in the list.
        AppUtils.showRewardedDialog(activity, ConsentCallback { results.add(it) })
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs anything the click posted to the main thread before the assertions read the
        // results.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false), results)
        assertEquals(activity.getString(R.string.no_ads_available), ShadowToast.getTextOfLatestToast())
        // Reading 0 with a default of 0 means nothing was written under this key.
        assertEquals(0L, AppUtils.getPreferences(activity).getLong("REWARDED_TIMESTAMP", 0L))
    }
}
