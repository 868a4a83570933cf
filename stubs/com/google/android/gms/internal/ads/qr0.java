// Stand-in for internal classes of the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: the code merged from it into the app compiles against these.
package com.google.android.gms.internal.ads;

/** The network-type monitor under its shrunk name; f(type, monitor) records the type. */
public class qr0 {
    public int networkType;

    public static void f(int networkType, qr0 monitor) {
        monitor.networkType = networkType;
    }
}
