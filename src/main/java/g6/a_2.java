package g6;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.qualedex.facecam.screen.recorder.R;

import org.greenrobot.eventbus.EventBus;

import ads.ConsentCallback;
import ads.PurchaseViewEvent;
import app.overlay.PermissionDialogClickListener2;
import app.storage.FileUtils;
import app.util.AppUtils;

/**
 * The app's preference and purchase helpers that the shrinker merged under this name: the default
 * preferences (s), the video folder (D), pro status (J), whether the Play Store installed the
 * app (c) and the offer to unlock internal audio (b0).
 */
public final class a_2 {
    private a_2() {
    }

    public static SharedPreferences s(Context context) {
        return AppUtils.getPreferences(context);
    }

    public static String D(Context context) {
        return AppUtils.getVideoPath(context);
    }

    public static boolean J(Context context) {
        return AppUtils.isPro(context);
    }

    public static boolean c(Context context) {
        return AppUtils.isInstalledFromPlayStore(context);
    }

    /**
     * Offers a user without pro to buy the app or to watch a rewarded ad for internal audio; the
     * callback hears false when the offer is cancelled. A pro user only gets thanks.
     */
    public static void b0(FragmentActivity activity, ConsentCallback callback) {
        if (J(activity)) {
            FileUtils.showToast(1, activity, "You already bought the app, thank you for your purchase!");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setOnCancelListener(cancelled -> callback.onResult(false));
        dialog.setTitle(activity.getString(R.string.rewarded_title));
        dialog.setMessage(activity.getString(R.string.rewarded_description));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.purchase_app),
                (clicked, which) -> EventBus.getDefault().post(new PurchaseViewEvent(activity.getLocalClassName())));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.watch_ads),
                new PermissionDialogClickListener2(dialog, activity, callback, 1));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.cancel),
                (clicked, which) -> dialog.cancel());
        dialog.show();
    }
}
