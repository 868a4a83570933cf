/*
 * Keeps at most one ad, together with its load time and the loading and showing flags that
 * OpenAdCallback and AppOpenAdLoadCallback update. loadAd starts a request only when none is in
 * flight and no fresh ad is held. The load callback clears loading when the request ends.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.gb_2;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.pb_2;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.re;
import com.qualedex.facecam.screen.recorder.adutils.OpenAdsManager;

import java.util.Date;

public final class AppOpenAdManager {

    public gb_2 ad;
    public boolean loading;
    public boolean showing;
    public long loadTime;

    public final OpenAdsManager adsManager;

    public AppOpenAdManager(OpenAdsManager adsManager) {
        this.adsManager = adsManager;
    }

    /**
     * Example: an ad loaded 3 hours ago gives 10800000, below the limit, so it is available; at
     * exactly 4 hours it is not.
     */
    public final boolean isAdAvailable() {
        // a loaded ad is considered usable for four hours
        return this.ad != null && new Date().getTime() - loadTime < 14400000L;
    }

    public final void loadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");

        if (!this.loading && !isAdAvailable()) {
            // Set before the request so that a second loadAd call returns early until
            // AppOpenAdLoadCallback clears it.
            this.loading = true;
            e8.c_2 requestBuilder = new e8.c_2(18);
            e4.f_2 adRequest = new e4.f_2(requestBuilder);
            AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this);

            r2.a_2.d("#008 Must be called on the main UI thread.");
            re.a(activity);
            if ((Boolean) qf.d.k()) {
                ne flag = re.z9;
                if ((Boolean) k4.r_2.d.c.a(flag)) {
                    fs.b.execute(new j.g_2(activity, "ca-app-pub-0000000000000000/0000000000", adRequest, loadCallback, 4, 0));
                    return;
                }
            }
            new pb_2(activity, "ca-app-pub-0000000000000000/0000000000", adRequest.a, 3, loadCallback).a();
        }
    }
}
