// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package k4;

import com.google.android.gms.internal.ads.ne;

/** The SDK's flag reader under its shrunk name: d.c.a(flag) reads a flag's value. */
public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(ne flag) {
            return flag.value;
        }
    }
}
