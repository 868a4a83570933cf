/*
 * Click handler for one saved item described by a SavedItemEvent, acting on event.path. Kind 0
 * opens the item through openInMainActivity, kind 1 asks for confirmation and then deletes it, and
 * any other kind shares it. The path comes from the event captured at construction, not from the
 * activity's videoPath.
 */
package app.overlay;

import android.view.View;

import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.SavedNotificationActivity;

import app.dialog.ConfirmDialog;
import events.SavedItemEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SavedNotificationItemClickListener implements View.OnClickListener
{
    public final SavedNotificationActivity activity;
    public final SavedItemEvent event;
    public final int kind;
    public SavedNotificationItemClickListener(SavedNotificationActivity savedNotificationActivity, SavedItemEvent event, int kind) {
        this.kind = kind;
        this.activity = savedNotificationActivity;
        this.event = event;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final SavedItemEvent event = this.event;
                Intrinsics.checkNotNullParameter(event, "$event");
                activity.openInMainActivity(event.path);
                return;
            }
            case 1: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final SavedItemEvent value = this.event;
                Intrinsics.checkNotNullParameter(value, "$event");
                final String string = activity.getString(R.string.confirm_to_delete, "");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // A confirmed delete runs SavedItemDeleteTask, which also finishes the activity
                // and posts the deleted event.
                new ConfirmDialog(activity, string, new SavedItemDeleteTask(activity, value.path, 1));
                return;
            }
            default: {
                final SavedNotificationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final SavedItemEvent event2 = this.event;
                Intrinsics.checkNotNullParameter(event2, "$event");
                activity.shareFile(event2.path);
                return;
            }
        }
    }
}
