/*
 * Handles the buttons of SavedNotificationActivity, with kind choosing the action. Kinds 0 and 1
 * close the screen, 2 opens the item in MainActivity, 3 shares it, and any other kind asks for
 * confirmation before deleting. Every action uses the activity's videoPath as read at click time.
 */
package app.overlay;

import android.content.Intent;
import android.view.View;

import com.qualedex.facecam.screen.recorder.MainActivity;
import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.SavedNotificationActivity;

import app.storage.FileUtils;
import app.dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SavedNotificationClickListener implements View.OnClickListener
{
    public final SavedNotificationActivity activity;
    public final int kind;
    public SavedNotificationClickListener(SavedNotificationActivity savedNotificationActivity, int kind) {
        this.kind = kind;
        this.activity = savedNotificationActivity;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 2: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Videos go through openInMainActivity, while images get an explicit MainActivity
                // intent with isvideo set to false.
                if (activity.isVideo) {
                    activity.openInMainActivity(activity.videoPath);
                }
                else {
                    final String videoPath = activity.videoPath;
                    final Intent intent = new Intent(activity, MainActivity.class);
                    // From API 31 the flags are SINGLE_TOP plus CLEAR_TASK; before that,
                    // SINGLE_TOP alone.
                    intent.setFlags(FileUtils.isApi31OrLater() ? Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("isvideo", false);
                    activity.startActivity(intent);
                }
                return;
            }
            case 3: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.shareFile(activity.videoPath);
                return;
            }
            default: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final String videoPath = activity.videoPath;
                // confirm_to_delete is formatted with an empty argument, so any placeholder in it
                // comes out blank.
                final String string = activity.getString(R.string.confirm_to_delete, "");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The dialog is given a kind-1 SavedItemDeleteTask; the deletion, the finishing of
                // this activity and the deleted event all come from that task. The dialog object
                // is not kept.
                new ConfirmDialog(activity, string, new SavedItemDeleteTask(activity, videoPath, 1));
                return;
            }
        }
    }
}
