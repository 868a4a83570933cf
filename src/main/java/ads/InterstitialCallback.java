/*
 * Handles full-screen events of the interstitial ad kept in InterstitialAdHolder.ad. Mode selects
 * a switch case, but both cases run the same steps. Dismissal only clears the shared ad, while a
 * failure to show clears it and reports false through the ConsentCallback.
 */
package ads;

import interstitial.InterstitialAdHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final int mode;
    public final ConsentCallback callback;

    public InterstitialCallback(ConsentCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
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
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (this.mode) {
            case 0:
                InterstitialAdHolder.ad = null;
                // Dismissal does not call the callback; only this failure path does.
                this.callback.onResult(Boolean.FALSE);
                break;
            default:
                InterstitialAdHolder.ad = null;
                this.callback.onResult(Boolean.FALSE);
                break;
        }
    }
}
