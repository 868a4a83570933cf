package app.filepicker;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import com.applovin.impl.sdk.utils.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.model.FileItem;

/**
 * One callback class for several picker results. mode picks the behaviour and must match the
 * argument type passed to invoke.
 */
public final class PathPickerCallback extends Lambda implements Function1 {
    public final int mode;
    public final FilePickerDialog picker;

    public PathPickerCallback(FilePickerDialog filePickerDialog, int i) {
        super(1);
        this.mode = i;
        this.picker = filePickerDialog;
    }

    public final void handlePath(String str) {
        int mode = this.mode;
        FilePickerDialog picker = this.picker;
        switch (mode) {
            // Mode 1 reports the path as the selection and closes the picker.
            case 1:
                Intrinsics.checkNotNullParameter(str, "it");
                picker.onPathSelected.invoke(str);
                AlertDialog appDialog = picker.alertDialog;
                if (appDialog != null) {
                    appDialog.dismiss();
                    return;
                } else {
                    // alertDialog is assigned at the end of the picker constructor, so this is
                    // reached only if the callback fires before that.
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
            // Mode 2 and any other mode navigate into the path and reload the list.
            default:
                Intrinsics.checkNotNullParameter(str, "it");
                picker.getClass();
                picker.currentPath = str;
                picker.refreshList();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit suspended = Unit.INSTANCE;
        int mode = this.mode;
        FilePickerDialog picker = this.picker;
        switch (mode) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // View work for the listed entries is posted to the UI thread.
                picker.activity.runOnUiThread(new DispatchRunnable(picker, 17, list));
                break;
            case 1:
                handlePath((String) obj);
                break;
            case 2:
                handlePath((String) obj);
                break;
            // Other modes take a PathResult. Only directories are opened; files are ignored.
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                FileItem result = (FileItem) obj;

                if (result.isDirectory) {
                    picker.getClass();
                    String path = result.path;
                    Intrinsics.checkNotNullParameter(path, "<set-?>");
                    picker.currentPath = path;
                    picker.refreshList();
                }
                break;
        }
        // The result is always the same singleton marker, not a value.
        return suspended;
    }
}
