// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package e4;

/** FullScreenContentCallback under its shrunk name: b() dismissed, c(error) failed to show, d() shown. */
public abstract class t_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }
}
