// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** The library's log under its shrunk name: d(tag, message) debug, e(tag, message) warning. */
public final class p_2 {
    private p_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
