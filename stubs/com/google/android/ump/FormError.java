// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not rebuilt here: it shows no consent form and keeps the stored consent status.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
