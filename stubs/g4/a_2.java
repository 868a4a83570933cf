// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package g4;

/** AdLoadCallback under its shrunk name: e(error) on failure, f(ad) on load. */
public abstract class a_2 {
    public void e(e4.k_2 error) {
    }

    public void f(Object ad) {
    }
}
