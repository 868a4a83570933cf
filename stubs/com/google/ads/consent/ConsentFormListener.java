// Stand-in for the legacy Google consent library (com.google.android.ads.consent:consent-library), which is not rebuilt here: it shows no consent form and keeps the stored consent status.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
