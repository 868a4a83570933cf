// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.ads;

/** An ad request; the shrunk callers name the same class e4.f_2. */
public class AdRequest extends e4.f_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends e8.c_2 {
        public Builder() {
            super(0);
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
