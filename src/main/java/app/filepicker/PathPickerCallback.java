/*
 * One Function1 whose mode chooses its job for a FilePickerDialog. Mode 0 takes the rows
 * loadFolder built and posts them to the UI thread in a DispatchRunnable. Modes 1 and 2 take a
 * path string. Any other mode takes a FileItem and opens it when it is a folder. Opening a path
 * means setting the picker's currentPath and calling refreshList.
 */
package app.filepicker;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import com.applovin.impl.sdk.utils.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.model.FileItem;

public final class PathPickerCallback extends Lambda implements Function1 {
    public final int mode;
    public final FilePickerDialog picker;

    public PathPickerCallback(FilePickerDialog picker, int mode) {
        super(1);
        this.mode = mode;
        this.picker = picker;
    }

    public final void handlePath(String path) {
        int mode = this.mode;
        FilePickerDialog picker = this.picker;
        // Only modes 1 and 2 reach here: mode 1 reports the path and closes the dialog, and mode 2
        // opens the path in the picker.
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(path, "it");
                picker.onPathSelected.invoke(path);
                AlertDialog dialog = picker.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(path, "it");
                picker.getClass();
                picker.currentPath = path;
                picker.refreshList();
        }
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        FilePickerDialog picker = this.picker;
        switch (mode) {
            case 0:
                List list = (List) argument;
                Intrinsics.checkNotNullParameter(list, "it");
                // loadFolder runs off the main thread, so the rows are posted to the UI thread
                // rather than used here.
                picker.activity.runOnUiThread(new DispatchRunnable(picker, 17, list));
                break;
            case 1:
                handlePath((String) argument);
                break;
            case 2:
                handlePath((String) argument);
                break;
            default:
                Intrinsics.checkNotNullParameter(argument, "it");
                FileItem result = (FileItem) argument;

                // File rows do nothing; only a folder row changes currentPath.
                if (result.isDirectory) {
                    picker.getClass();
                    String path = result.path;
                    Intrinsics.checkNotNullParameter(path, "<set-?>");
                    picker.currentPath = path;
                    picker.refreshList();
                }
                break;
        }
        // Unit is returned in every mode.
        return unit;
    }
}
