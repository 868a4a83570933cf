// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
