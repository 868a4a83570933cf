// Stand-in for internal classes of the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: the code merged from it into the app compiles against these.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** The display-info callback of the network monitor under its shrunk name; it keeps reporting the mobile type it was made for. */
public final class mq0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final qr0 monitor;

    public mq0(qr0 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        qr0.f(5, monitor);
    }
}
