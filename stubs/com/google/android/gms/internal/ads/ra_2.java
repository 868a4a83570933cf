// Stand-in for internal classes of the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: the code merged from it into the app compiles against these.
package com.google.android.gms.internal.ads;

/** A receiver target under its shrunk name; c(reason) handles the broadcast, and here does nothing. */
public class ra_2 {
    public void c(int reason) {
    }
}
