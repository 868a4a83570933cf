// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not rebuilt here: it shows no consent form and keeps the stored consent status.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
