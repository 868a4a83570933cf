/*
 * Delays MainActivity's first draw until ads load, drawing at once for Pro or non-Play installs, a
 * restored state, no connection, or after two seconds.
 */
package app.overlay

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.ViewTreeObserver
import app.util.AppUtils
import com.qualedex.facecam.screen.recorder.MainActivity

class StartupPreDrawListener(
    private val activity: MainActivity,
    private val savedState: Bundle?,
    private val startTime: Long
) : ViewTreeObserver.OnPreDrawListener {

    // Holds back drawing while online and waiting for ads, for at most two seconds.
    override fun onPreDraw(): Boolean {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val isPro = AppUtils.isPro(activity)
        val skipAds = isPro || !AppUtils.isInstalledFromPlayStore(activity)
        // Returning false cancels this draw pass so the check repeats, e.g. 1500 ms in, online,
        // with no ads yet.
        return if (skipAds || savedState != null || networkInfo == null || !networkInfo.isConnected
            || System.currentTimeMillis() - startTime >= 2000 || activity.adsLoaded
        ) {
            true
        } else {
            false
        }
    }
}
