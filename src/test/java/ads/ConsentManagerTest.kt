/*
 * Writes IABTCF purpose and vendor strings into the default preferences, as a consent form would,
 * and checks what ConsentManager's two consent checks answer.
 */
package ads

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceNames

/** The TCF checks on the IABTCF values that a consent form stores. */
@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Uses the file named by PreferenceNames with mode 0 (private), and commit so the values are
     * stored before the check runs.
     */
    private fun storeTcf(purposes: String, vendors: String) {
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), 0).edit()
            .putString("IABTCF_PurposeConsents", purposes)
            .putString("IABTCF_VendorConsents", vendors)
            .commit()
    }

    /** 755 vendor flags, only vendor 755 (Google) allowed when [google] is true. */
    private fun vendors(google: Boolean) = "0".repeat(754) + if (google) "1" else "0"

    @Test
    fun personalisedAdsNeedPurposeOneAndTheGoogleVendor() {
        // Each character stands for one purpose in order, so ten ones grant purposes 1 to 10.
        storeTcf("1111111111", vendors(true))
        assertTrue(ConsentManager.hasPersonalizedConsent(context))
        assertTrue(ConsentManager.hasNonPersonalizedConsent(context))

        // The same purposes without vendor 755 fail both checks.
        storeTcf("1111111111", vendors(false))
        assertFalse(ConsentManager.hasPersonalizedConsent(context))
        assertFalse(ConsentManager.hasNonPersonalizedConsent(context))
    }

    @Test
    fun limitedAdsAlsoNeedPurposesThreeAndFour() {
        // Purposes 1, 2, 7, 9 and 10 given; 3 and 4 refused.
        storeTcf("1100001011", vendors(true))
        // Purposes 3 and 4 alone make the difference from the first test.
        assertTrue(ConsentManager.hasPersonalizedConsent(context))
        assertFalse(ConsentManager.hasNonPersonalizedConsent(context))
    }

    @Test
    fun nothingStoredMeansNoConsent() {
        // Robolectric starts each test with empty preferences, so neither string exists here.
        assertFalse(ConsentManager.hasPersonalizedConsent(context))
        assertFalse(ConsentManager.hasNonPersonalizedConsent(context))
    }
}
