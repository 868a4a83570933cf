package listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.callbacks.CallbackHub;

/**
 * A failed consent-info update ends the consent flow with its error (kind 22), through the hub in
 * app/callbacks (app.callbacks.CallbackHub).
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object target;
    public final int kind;

    public ConsentUpdateFailureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        ((CallbackHub) target).onConsentGatheringComplete(error);
    }
}
