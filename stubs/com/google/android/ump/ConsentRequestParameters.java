// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not rebuilt here: it shows no consent form and keeps the stored consent status.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
