package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.qualedex.facecam.screen.recorder.MainActivity;
import com.qualedex.facecam.screen.recorder.R;

import app.overlay.NotificationDialogDismissListener;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A yes/no question shown at once. The message form runs onConfirm on "yes". The notification form
 * asks for the notification permission: "allow" hands true to the callback, and closing the dialog
 * hands false and stores the "don't show again" box; once that box is ticked the dialog is no
 * longer shown and the callback gets false at once.
 */
public final class ConfirmDialog {
    public final Object callback;
    public final AlertDialog dialog;

    public ConfirmDialog(Activity activity, String message, Function0<?> onConfirm) {
        this.callback = onConfirm;
        this.dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.yes, (d, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.no, null)
                .create();
        dialog.show();
    }

    public ConfirmDialog(MainActivity activity, boolean canDrawOverlays, Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
        if (!AppUtils.getPreferences(activity).getBoolean("SHOW_NOTIFICATION_DIALOG", true)) {
            this.dialog = null;
            callback.invoke(false);
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.checkbox_not_show, null);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        this.dialog = new AlertDialog.Builder(activity)
                .setMessage(canDrawOverlays ? R.string.notification_needed_bubble : R.string.notification_needed_only)
                .setView(view)
                .setPositiveButton(R.string.allow, (d, which) -> callback.invoke(true))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(new NotificationDialogDismissListener(activity, checkBox, this));
        dialog.show();
    }
}
