// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package e4;

/** LoadAdError under its shrunk name. */
public class k_2 extends a_2 {
    /** The error every load gets: the stand-in never has an ad. */
    public static k_2 noFill() {
        return new k_2(3, "No fill.");
    }

    public k_2(int code, String message) {
        super(code, message);
    }
}
