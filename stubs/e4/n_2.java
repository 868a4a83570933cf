// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package e4;

/** OnUserEarnedRewardListener under its shrunk name. The stand-in never grants a reward. */
public interface n_2 {
    void g(com.google.android.gms.internal.ads.hj0 reward);
}
