/*
 * Turns the dismissal of a UMP consent form into one status string for a callback. The string is
 * one of those that ConsentStatusLambda.handleStatus checks, or "Error: " followed by the
 * FormError message. Consent state comes from the ConsentManager instance and from the TCF checks,
 * read at dismissal time.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentManagerCompanion;
import kotlin.jvm.functions.Function1;

public final class FormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final Function1 callback;

    public FormDismissListener(Activity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");

        if (error == null) {
            ConsentManagerCompanion companion = ConsentManager.companion;
            // Consent status 1 (UMP's NOT_REQUIRED) or purposes 1, 3 and 4 given
            // (hasNonPersonalizedConsent) report "PERSONALIZED".
            if (companion.getInstance(activity).consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                // These getInstance calls discard their result; hasNonPersonalizedConsent and
                // hasPersonalizedConsent are static and read the preferences directly.
                companion.getInstance(activity);
                if (!ConsentManager.hasNonPersonalizedConsent(activity)) {
                    companion.getInstance(activity);
                    if (ConsentManager.hasPersonalizedConsent(activity)) {
                        // Purposes 3 and 4 refused: ads may show, not personalized.
                        callback.invoke("NON_PERSONALIZED");
                        return;
                    }
                    // Reached when neither purpose check passes.
                    callback.invoke("User does not allow ads");
                    return;
                }
            }
            callback.invoke("PERSONALIZED");
        } else {
            // Example: a FormError message of "timeout" yields "Error: timeout".
            callback.invoke("Error: " + error.getMessage());
        }
    }
}
