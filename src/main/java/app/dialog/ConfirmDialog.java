package app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.qualedex.facecam.screen.recorder.R;

import kotlin.jvm.functions.Function0;

/**
 * A yes/no question shown at once: "yes" runs onConfirm.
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
}
