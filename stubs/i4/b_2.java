// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package i4;

/** InitializationStatus under its shrunk name. */
public interface b_2 {
}
