/*
 * Handles keys on the folder picker's dialog. A released Back key climbs one level in the
 * breadcrumb bar, or closes the dialog when only one crumb is left.
 */
package app.filepicker;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.qualedex.facecam.screen.recorder.view.RiceGrains1;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FilePickerDialog picker;

    public BackKeyListener(FilePickerDialog filePickerDialog) {
        this.picker = filePickerDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        FilePickerDialog picker = this.picker;
        Intrinsics.checkNotNullParameter(picker, "this$0");
        // One press acts once, on release.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            RiceGrains1 riceGrains1 = picker.binding.riceGrains;
            Intrinsics.checkNotNullExpressionValue(riceGrains1, "ricegrainsFilepicker");
            // With two or more crumbs, the last one is removed and currentPath becomes the new
            // last crumb's path cut before its final '/', then the list reloads; a path without
            // '/' is kept whole.
            if (riceGrains1.getChildCount() > 1) {
                riceGrains1.removeView(riceGrains1.getChildAt(riceGrains1.getChildCount() - 1));
                picker.currentPath = StringsKt.substringBeforeLast(riceGrains1.getLastItem().path, '/', riceGrains1.getLastItem().path);
                picker.refreshList();
            } else {
                AlertDialog alertDialog = picker.alertDialog;

                if (alertDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
                alertDialog.dismiss();
            }
        }
        // Every key, Back or not, is reported as handled, so the dialog's own key handling never
        // runs.
        return true;
    }
}
