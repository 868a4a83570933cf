// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

/** A switch of the SDK under its shrunk name; d.k() reads it (off). */
public final class qf {
    public static final qf d = new qf(Boolean.FALSE);
    private final Object value;

    private qf(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
