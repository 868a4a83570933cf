package ads;

import app.util.AppUtils;

/**
 * The initialization status passed in is never examined.
 */
public final class AdsInitListener implements i4.c_2 {
    @Override
    public final void a(i4.b_2 initStatus) {
        boolean getsEnabled = AppUtils.getAdsEnabled();
    }
}
