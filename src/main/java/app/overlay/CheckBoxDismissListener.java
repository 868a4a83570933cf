/*
 * Records a checkbox choice when a dialog closes. On dismiss it finds the checkbox inside the
 * given view and stores the inverse of its checked state as a boolean preference. The action code
 * picks the key: 0 writes WARN_NO_SOUND and any other value writes WARN_HEADPHONE.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.util.AppUtils;

import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;

public final class CheckBoxDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final CheckPermissionActivity activity;
    public final View checkBoxView;

    /**
     * The view must contain a child with id checkbox of type AppCompatCheckBox; otherwise
     * onDismiss fails with a null lookup or a ClassCastException.
     */
    public CheckBoxDismissListener(CheckPermissionActivity checkPermissionActivity, View view, int action) {
        this.action = action;
        this.activity = checkPermissionActivity;
        this.checkBoxView = view;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        View view = this.checkBoxView;
        CheckPermissionActivity checkPermissionActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(checkPermissionActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "$checkBoxView");
                // A ticked box stores false, so ticking it and closing the dialog writes
                // WARN_NO_SOUND=false through an edit committed with apply().
                AppUtils.getPreferences(checkPermissionActivity).edit().putBoolean("WARN_NO_SOUND", !((AppCompatCheckBox) view.findViewById(R.id.checkbox)).isChecked()).apply();
                return;
            // Every action other than 0, not only 1, lands here and writes WARN_HEADPHONE.
            default:
                Intrinsics.checkNotNullParameter(checkPermissionActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "$checkBoxView");
                AppUtils.getPreferences(checkPermissionActivity).edit().putBoolean("WARN_HEADPHONE", !((AppCompatCheckBox) view.findViewById(R.id.checkbox)).isChecked()).apply();
                return;
        }
    }
}
