// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

/** One SDK flag under its shrunk name. */
public final class ne {
    public final Object value;

    public ne(Object value) {
        this.value = value;
    }
}
