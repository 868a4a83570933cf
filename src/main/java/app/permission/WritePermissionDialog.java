package app.permission;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.overlay.PermissionDialogClickListener2;

import com.qualedex.facecam.screen.recorder.R;

import kotlin.jvm.functions.Function0;

/**
 * Explains how to grant write access to the SD card; its button runs callback (which opens the
 * system folder picker).
 */
public final class WritePermissionDialog {
    public final AlertDialog dialog;
    public final Function0 callback;

    public WritePermissionDialog(Activity activity, Function0 callback) {
        this.callback = callback;
        View view = View.inflate(activity, R.layout.dialog_write_permission, null);
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.write_permission_title)
                .setView(view)
                .setPositiveButton(R.string.ok, new PermissionDialogClickListener2(this, activity, view, 2))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
