package com.applovin.impl.adview.activity.b;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import ads.ConsentCallback;
import app.storage.FileUtils;
import rename.RenameParams;

import com.qualedex.facecam.screen.recorder.R;

import kotlin.jvm.internal.Ref;

/**
 * Button clicks that the app sets on its dialogs, one kind per index: 2 cancels the rewarded ad
 * that is loading (the pending flag is cleared, so a late ad is not shown, and the callback gets
 * false); 3 creates the folder named in the create-folder dialog under the picker's path and hands
 * its path on.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    public DialogButtonClickListener(Object first, Object second, Object third, int index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public void onClick(View clicked) {
        switch (index) {
            case 2: {
                AlertDialog loadingDialog = (AlertDialog) first;
                Ref.BooleanRef adPending = (Ref.BooleanRef) second;
                ConsentCallback callback = (ConsentCallback) third;
                adPending.element = false;
                loadingDialog.dismiss();
                callback.onResult(Boolean.FALSE);
                break;
            }
            default: {
                View view = (View) first;
                RenameParams params = (RenameParams) second;
                AlertDialog dialog = (AlertDialog) third;
                String name = ((EditText) view.findViewById(R.id.folder_name)).getText().toString().trim();
                if (name.isEmpty()) {
                    FileUtils.showToastResId(dialog.getContext(), R.string.please_enter_name, 0);
                    return;
                }
                if (!FileUtils.isValidFileName(name)) {
                    FileUtils.showToastResId(dialog.getContext(), R.string.invalid_name, 0);
                    return;
                }
                File folder = new File(params.path, name);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    FileUtils.showToastResId(dialog.getContext(), R.string.error_occurred, 0);
                    return;
                }
                dialog.dismiss();
                if (params.callback != null) {
                    params.callback.invoke(folder.getAbsolutePath());
                }
                break;
            }
        }
    }
}
