// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package com.google.android.gms.internal.ads;

import android.app.Activity;

/** The loaded app-open ad under its shrunk name. The stand-in never makes one, as no ad fills. */
public final class gb_2 extends n4.a_2 {
    private e4.t_2 callback;

    private gb_2() {
    }

    @Override
    public void b(e4.t_2 callback) {
        this.callback = callback;
    }

    @Override
    public void c(Activity activity) {
        if (callback != null) {
            callback.c(new e4.a_2(0, "No ad to show."));
        }
    }
}
