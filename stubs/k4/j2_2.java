// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not rebuilt here: no ad ever fills.
package k4;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

/** The SDK's settings manager under its shrunk name: e() is the instance, d() the initialisation status. */
public final class j2_2 {
    private static final j2_2 INSTANCE = new j2_2();

    public static j2_2 e() {
        return INSTANCE;
    }

    public InitializationStatus d() {
        if (!MobileAds.isInitialized()) {
            throw new IllegalStateException("MobileAds.initialize() must be called prior to getting initialization status.");
        }
        return MobileAds.getInitializationStatus();
    }
}
