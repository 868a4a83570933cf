// Stand-in for internal classes of the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: the code merged from it into the app compiles against these.
package com.google.android.gms.internal.ads;

import android.os.Build;

/** The SDK's platform facts under their shrunk name: a is the API level. */
public final class mw0 {
    public static final int a = Build.VERSION.SDK_INT;

    private mw0() {
    }
}
