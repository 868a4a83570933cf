// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package e4;

/** AdRequest under its shrunk name; {@code a} is the builder it was made from. */
public class f_2 {
    public final Object a;

    public f_2(e8.c_2 builder) {
        this.a = builder;
    }
}
