// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flag registry under its shrunk name: a(context) sets it up, z9 is the "load off the main thread" flag. */
public final class re {
    public static final ne z9 = new ne(false);

    private re() {
    }

    public static void a(Context context) {
    }
}
