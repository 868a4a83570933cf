/*
 * Starts a consent check for a Context and reports a status string to a ConsentStatusLambda. For
 * an Activity it goes through the UMP ConsentManager: the listener is wrapped in a CallbackHub,
 * success is handled by a second hub and failure by ConsentUpdateFailureListener. Any other
 * context reports the stored status at once.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

import app.callbacks.CallbackHub;
import consent.ConsentManagerCompanion;
import listeners.ConsentUpdateFailureListener;

public abstract class ConsentRequester {

    public static final void requestConsent(Context context, ConsentStatusLambda listener) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String determinedTestDeviceId = "7B947B1D06AFD442A0C21CB37CF0C956";

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().getDecorView();

            ConsentManagerCompanion companion = ConsentManager.companion;
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

            // The ConsentManager is looked up with the application context, while the update
            // request itself is made with the Activity.
            ConsentManager consentManager = companion.getInstance(applicationContext);
            CallbackHub callbackHub = new CallbackHub(context, 15, listener);

            // Debug settings are built but not applied to the request.
            new ConsentDebugSettings.Builder(activity).setDebugGeography(1).addTestDeviceHashedId(determinedTestDeviceId).build();
            ConsentRequestParameters consentRequestParameters =
                    new ConsentRequestParameters.Builder()
                            .build();

            // Hub 16 wraps hub 15, and the failure listener is also built on hub 15, so both
            // outcomes are routed through the hub that holds the listener.
            CallbackHub callbackHub2 = new CallbackHub(activity, 16, callbackHub);
            ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener(callbackHub, 22);
            consentManager.consentInfo.requestConsentInfoUpdate(activity, consentRequestParameters, callbackHub2, failureListener);
        } else {
            String storedConsent = b7.AdConsentPrefs.getStoredConsentStatus(context);
            // Example: with nothing stored, the listener receives "UNKNOWN", which handleStatus
            // treats as an unmatched status.
            listener.invoke(storedConsent != null ? storedConsent : "UNKNOWN");
        }
    }
}
