// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package e8;

/** The AdRequest builder under its shrunk name. */
public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
