/*
 * Click handler for the two storage buttons of a StoragePickerDialog. It dismisses the owner's
 * dialog first and then passes the owner's callback a root path from AppUtils: internal storage
 * for kind 0, the SD card otherwise.
 */
package app.filepicker;

import android.view.View;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;


public final class PathButtonListener implements View.OnClickListener{
    public final int kind;
    public final StoragePickerDialog owner;

    public PathButtonListener(StoragePickerDialog pickerDialog, int i) {
        this.kind = i;
        this.owner = pickerDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        StoragePickerDialog owner = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dialog.dismiss();

                String internal_path = AppUtils.getInternalStoragePath(owner.activity);
                owner.callback.invoke(internal_path);
                break;
            // Any kind other than 0, not only 1, takes the SD card branch.
            default:
                                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dialog.dismiss();

                String sdcardPath = AppUtils.getSdCardPath(owner.activity);
                owner.callback.invoke(sdcardPath);
                break;
        }
    }
}
