package ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceNames

/**
 * A consent request from a context that is not an activity answers from storage: the stored status,
 * or "UNKNOWN" when none is stored; from an activity, from the consent form's TCF values.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentRequestTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theStoredStatusIsAnsweredAndApplied() {
        b7.AdConsentPrefs.saveConsentStatus(context, "NON_PERSONALIZED")
        val manager = AdBannerManager(context, "unit", true, 1, 0, 0)

        ConsentRequester.requestConsent(context, ConsentStatusLambda(manager, 4))

        // "NON_PERSONALIZED" allows ads, without personalisation.
        assertEquals("true", b7.AdConsentPrefs.getAdsEnabled(context))
        assertEquals("NON_PERSONALIZED", b7.AdConsentPrefs.getStoredConsentStatus(context))
    }

    @Test
    fun aFormLeftWithOnlyTheBasicAdsPurposesIsAnsweredAsNonPersonalized() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Purposes 1, 2, 7, 9 and 10 given, 3 and 4 refused; vendor 755 allowed.
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), 0).edit()
            .putString("IABTCF_PurposeConsents", "1100001011")
            .putString("IABTCF_VendorConsents", "0".repeat(754) + "1")
            .commit()
        val manager = AdBannerManager(activity, "unit", true, 1, 0, 0)

        ConsentRequester.requestConsent(activity, ConsentStatusLambda(manager, 4))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("true", b7.AdConsentPrefs.getAdsEnabled(context))
        assertEquals("NON_PERSONALIZED", b7.AdConsentPrefs.getStoredConsentStatus(context))
    }

    @Test
    fun nothingStoredIsAnsweredAsUnknown() {
        val manager = AdBannerManager(context, "unit", true, 1, 0, 0)

        ConsentRequester.requestConsent(context, ConsentStatusLambda(manager, 4))

        // "UNKNOWN" neither allows nor refuses ads, and stores nothing.
        assertEquals("", b7.AdConsentPrefs.getAdsEnabled(context))
        assertNull(b7.AdConsentPrefs.getStoredConsentStatus(context))
    }
}
