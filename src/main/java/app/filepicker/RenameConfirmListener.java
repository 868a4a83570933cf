/*
 * Positive-button handler of the rename dialog, which checks the typed name before any work
 * starts. An empty name, or one that FileUtils.isValidFileName rejects, gets a short toast and
 * leaves the dialog as it is. A valid name starts a kind 0 RenameTask off the main thread, with
 * the same mode and dialog, and then calls AppUtils.showAppOpenAdIfReady.
 */
package app.filepicker;

import android.view.View;
import android.widget.Toast;

import com.qualedex.facecam.screen.recorder.R;

import app.storage.FileUtils;
import androidx.appcompat.app.AlertDialog;
import app.ui.listener.BaseActivity;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import rename.RenameParams;

import viewbinding.DialogRenameBinding;

import kotlin.text.StringsKt;

public final class RenameConfirmListener implements View.OnClickListener {
    public final DialogRenameBinding binding;
    public final RenameParams params;
    public final int mode;
    public final AlertDialog dialog;

    public RenameConfirmListener(int mode, AlertDialog appDialog, RenameParams params, DialogRenameBinding renameBinding) {
        this.binding = renameBinding;
        this.params = params;
        this.mode = mode;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogRenameBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        RenameParams params = this.params;
        Intrinsics.checkNotNullParameter(params, "this$0");
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        // Whitespace at both ends is cut, so "  clip " becomes "clip" and a name of only spaces
        // counts as empty.
        String name = StringsKt.trim((CharSequence) binding.input.getText().toString()).toString();
        if (name.length() == 0) {
            // params.activity is cast to BaseActivity here and below, so it must be one or the
            // click throws ClassCastException.
            BaseActivity activity = (BaseActivity) params.activity;
            String string = activity.getString(R.string.please_enter_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            FileUtils.showToast(Toast.LENGTH_SHORT, activity, string);
        } else if (!FileUtils.isValidFileName(name)) {
            BaseActivity activity2 = (BaseActivity) params.activity;
            String string2 = activity2.getString(R.string.invalid_name);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            FileUtils.showToast(Toast.LENGTH_SHORT, activity2, string2);
        } else {
            // The dialog is handed on and isn't closed here.
            FileUtils.runOffMainThread(new RenameTask(params, name, this.mode, dialog));
            AppUtils.showAppOpenAdIfReady((BaseActivity) params.activity);
        }
    }
}
