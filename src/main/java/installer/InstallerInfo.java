/*
 * Asks the package manager which package installed this app, choosing the call by platform level.
 */
package installer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The package that installed this app, or null when unknown. */
public final class InstallerInfo {
    private InstallerInfo() {
    }

    public static String getInstallerPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            // From API 30 (R) the install source info is used, as getInstallerPackageName is
            // deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return manager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return manager.getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            // Any failure, such as the package not being found, is reported like an unknown
            // installer.
            return null;
        }
    }
}
