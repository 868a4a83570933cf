// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background executor under its shrunk name. */
public final class fs {
    public static final Executor b = Executors.newSingleThreadExecutor();

    private fs() {
    }
}
