package app.overlay;

import android.content.Intent;
import android.view.View;

import com.qualedex.facecam.screen.recorder.MainActivity;
import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.SavedNotificationActivity;

import app.storage.FileUtils;
import app.dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Buttons on the saved-item screen. Kinds 0 and 1 close the screen, 2 opens the item, 3 shares it,
 * and any other kind asks before deleting.
 */
public final class SavedNotificationClickListener implements View.OnClickListener
{
    public final SavedNotificationActivity activity;
    public final int kind;
    public SavedNotificationClickListener(SavedNotificationActivity savedNotificationActivity, int value) {
        this.kind = value;
        this.activity = savedNotificationActivity;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final SavedNotificationActivity object = this.activity;
                Intrinsics.checkNotNullParameter(object, "this$0");
                object.finish();
                return;
            }
            case 1: {
                final SavedNotificationActivity object2 = this.activity;
                Intrinsics.checkNotNullParameter(object2, "this$0");
                object2.finish();
                return;
            }
            case 2: {
                final SavedNotificationActivity object3 = this.activity;
                Intrinsics.checkNotNullParameter(object3, "this$0");
                // Videos go through openInMainActivity. Images start MainActivity directly with
                // isvideo false, so MainActivity gets the path either way.
                if (object3.isVideo) {
                    object3.openInMainActivity(object3.videoPath);
                }
                else {
                    final String videoPath = object3.videoPath;
                    final Intent intent = new Intent(object3, MainActivity.class);
                    // The flag value depends on whether the device runs API 31 or later.
                    intent.setFlags(FileUtils.isApi31OrLater() ? Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("isvideo", false);
                    object3.startActivity(intent);
                }
                return;
            }
            case 3: {
                final SavedNotificationActivity object4 = this.activity;
                Intrinsics.checkNotNullParameter(object4, "this$0");
                object4.shareFile(object4.videoPath);
                return;
            }
            default: {
                final SavedNotificationActivity object5 = this.activity;
                Intrinsics.checkNotNullParameter(object5, "this$0");
                final String videoPath2 = object5.videoPath;
                // Nothing is deleted here. The delete task is handed to the dialog, and kind 1
                // moves the work off the main thread.
                final String string = object5.getString(R.string.confirm_to_delete, "");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                new ConfirmDialog(object5, string, new SavedItemDeleteTask(object5, videoPath2, 1));
                return;
            }
        }
    }
}
