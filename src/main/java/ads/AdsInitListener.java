/*
 * Receives the Mobile Ads SDK initialization-complete callback; when it fires, the ads-enabled
 * setting is read through AppUtils.getAdsEnabled.
 */
package ads;

import app.util.AppUtils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initStatus) {
        boolean getsEnabled = AppUtils.getAdsEnabled();
    }
}
