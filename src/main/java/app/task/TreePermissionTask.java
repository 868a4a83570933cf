package app.task;

import android.app.Activity;
import android.content.Intent;

import app.permission.WritePermissionDialog;
import kotlin.Unit;

/**
 * Explains SD-card write access in a WritePermissionDialog, whose button opens the system picker
 * for a storage tree; MainActivity takes the answer under request code 1002 and hands it to
 * FileUtils.treeAccessCallback.
 */
public final class TreePermissionTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public TreePermissionTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new WritePermissionDialog(activity, () -> {
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1002);
            return Unit.INSTANCE;
        }).show();
    }
}
