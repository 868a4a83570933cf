/*
 * Handles the folder picker's buttons. For action 0 it bundles the activity, the picker's current
 * path and a PathPickerCallback into RenameParams, and inflates the create-folder layout with a
 * path label. It then builds an OK/Cancel dialog and hands the dialog, view and params, together
 * with a RecorderTask of kind 1, to FileUtils.showDialogWithTitle. Any other action calls
 * confirmSelection on the picker.
 */
package app.filepicker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.qualedex.facecam.screen.recorder.R;

import app.overlay.RecorderTask;
import app.storage.FileUtils;
import app.ui.listener.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import rename.RenameParams;

/**
 * Click handler shared by the picker's buttons. Action 0 is the create-folder button; any other
 * value confirms the selection.
 */
public final class FilePickerButtonListener implements View.OnClickListener {
    public final int action;
    public final FilePickerDialog picker;

    public FilePickerButtonListener(FilePickerDialog picker, int action) {
        this.action = action;
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        FilePickerDialog picker = this.picker;
        switch (action) {
            case 0:
                // Throws at once if picker is null, before any of its fields is read.
                Intrinsics.checkNotNullParameter(picker, "this$0");
                String path = picker.currentPath;
                // Mode 1 hands the new folder's path to onPathSelected and dismisses the picker,
                // so creating a folder also selects it.
                PathPickerCallback pathPickerCallback = new PathPickerCallback(picker, 1);
                Activity activity = picker.activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(path, "path");
                RenameParams params = new RenameParams();
                params.activity = activity;
                params.path = path;
                params.callback = pathPickerCallback;
                // The label shows the display path cut before its last '/', plus a '/': a display
                // path of "Movies/Rec" shows "Movies/", and a path with no '/' keeps the whole
                // path with '/' appended.
                View folderView = activity.getLayoutInflater().inflate(R.layout.dialog_create_folder, null);
                ((TextView) folderView.findViewById(R.id.folder_path)).setText(StringsKt.substringBeforeLast(FileUtils.getDisplayPath((BaseActivity) params.activity, params.path), '/', FileUtils.getDisplayPath((BaseActivity) params.activity, params.path)) + "/");
                // picker.activity is declared BaseActivity, so these casts always hold.
                BaseActivity owner = (BaseActivity) params.activity;

                AlertDialog.Builder builder = new AlertDialog.Builder(owner);
                builder.setNegativeButton(R.string.cancel, null);

                // With a null listener, OK only closes the dialog; the dialog itself is handed to
                // showTask below.
                builder.setPositiveButton(R.string.ok, null);
                AlertDialog dialog = builder.create();


                BaseActivity baseActivity = (BaseActivity) params.activity;

                RecorderTask showTask = new RecorderTask(dialog, folderView, params, 1);
                FileUtils.showDialogWithTitle(baseActivity, folderView, dialog, R.string.create_new_folder, "", showTask);
                return;
            // Every action other than 0 lands here, not just one value.
            default:
                Intrinsics.checkNotNullParameter(picker, "this$0");
                picker.confirmSelection();
                return;
        }
    }
}
