/*
 * Adapter from UMP's form-dismissed callback to a CallbackHub; the hub it forwards to is its only
 * state.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.callbacks.CallbackHub;

/**
 * Passes the dismissal FormError, which is null on success, straight to the hub's
 * onConsentGatheringComplete.
 */
public final class GatheringCompleteListener implements ConsentForm.OnConsentFormDismissedListener {
    public final CallbackHub listener;

    public GatheringCompleteListener(CallbackHub listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        CallbackHub onConsentGatheringCompleteListener = this.listener;
        // The check throws if the hub is null, before forwarding; the error is not handled any
        // further here.
        Intrinsics.checkNotNullParameter(onConsentGatheringCompleteListener, "$onConsentGatheringCompleteListener");
        onConsentGatheringCompleteListener.onConsentGatheringComplete(formError);
    }
}
