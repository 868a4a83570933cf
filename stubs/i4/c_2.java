// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package i4;

/** OnInitializationCompleteListener under its shrunk name. */
public interface c_2 {
    void a(b_2 status);
}
