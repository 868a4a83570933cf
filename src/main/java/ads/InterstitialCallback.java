package ads;

import interstitial.InterstitialAdHolder;

/**
 * Clears the shared interstitial once the ad is dismissed or fails to show, so a later show cannot
 * reuse it.
 */
public final class InterstitialCallback extends e4.t_2 {

    public final int mode;
    public final ConsentCallback callback;

    public InterstitialCallback(ConsentCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void b() {
        switch (this.mode) {
            case 0:
                InterstitialAdHolder.ad = null;
                break;
            default:
                InterstitialAdHolder.ad = null;
                break;
        }
    }

    @Override
    public final void c(e4.a_2 error) {
        switch (this.mode) {
            case 0:
                InterstitialAdHolder.ad = null;
                this.callback.onResult(Boolean.FALSE);
                break;
            default:
                InterstitialAdHolder.ad = null;
                this.callback.onResult(Boolean.FALSE);
                break;
        }
    }
}
