package ads

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A consent request from a context that is not an activity answers from storage: the stored status,
 * or "UNKNOWN" when none is stored.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentRequestTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theStoredStatusIsAnsweredAndApplied() {
        b7.h_2.saveConsentStatus(context, "NON_PERSONALIZED")
        val manager = AdBannerManager(context, "unit", true, 1, 0, 0)

        ConsentRequester.requestConsent(context, ConsentStatusLambda(manager, 4))

        // "NON_PERSONALIZED" allows ads, without personalisation.
        assertEquals("true", b7.h_2.w(context))
        assertEquals("NON_PERSONALIZED", b7.h_2.getStoredConsentStatus(context))
    }

    @Test
    fun nothingStoredIsAnsweredAsUnknown() {
        val manager = AdBannerManager(context, "unit", true, 1, 0, 0)

        ConsentRequester.requestConsent(context, ConsentStatusLambda(manager, 4))

        // "UNKNOWN" neither allows nor refuses ads, and stores nothing.
        assertEquals("", b7.h_2.w(context))
        assertNull(b7.h_2.getStoredConsentStatus(context))
    }
}
