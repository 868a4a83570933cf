/*
 * Deletes a saved screenshot or recording chosen from SavedNotificationActivity and reports the
 * deletion over EventBus. Kind 1 is the entry point given to a confirm dialog; it only schedules a
 * kind-0 copy off the main thread. Kind 0 picks the deletion route by API level and path, finishes
 * the activity, and then posts a VideoDeletedEvent or an ImageDeletedEvent depending on isVideo.
 */
package app.overlay;

import android.net.Uri;

import com.qualedex.facecam.screen.recorder.SavedNotificationActivity;

import app.storage.FileUtils;
import app.events.ImageDeletedEvent;
import events.RefreshEvent;
import app.event.VideoDeletedEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class SavedItemDeleteTask extends Lambda implements Function0
{
    public final SavedNotificationActivity activity;
    public final String path;
    public final int kind;
    public SavedItemDeleteTask(SavedNotificationActivity savedNotificationActivity, String path, int kind) {
        super(0);
        this.kind = kind;
        this.activity = savedNotificationActivity;
        this.path = path;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.performAction();
                return Unit.INSTANCE;
            }
            default: {
                this.performAction();
                return Unit.INSTANCE;
            }
        }
    }
    public final void performAction() {
        switch (this.kind) {
            case 0: {
                final SavedNotificationActivity activity = this.activity;
                final String s = this.path;
                activity.getClass();
                if (FileUtils.isApi29OrLater()) {
                    // Cached files are deleted directly, media store items by their id
                    if (StringsKt.contains(s, "cache", true)) {
                        FileUtils.deleteFileInBackground(activity, FileUtils.getFileInfo(activity, s));
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                    else {
                        // The id is the text after the last slash. For a path ending in /57 the
                        // selection argument is "57", and the whole path is used as the URI.
                        final String substring = s.substring(StringsKt.lastIndexOf(s, "/", StringsKt.getLastIndex(s), false) + 1);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        final String[] array = { substring };
                        try {
                            activity.getContentResolver().delete(Uri.parse(s), "_id = ?", array);
                        }
                        catch (final Exception ex) {}
                    }
                }
                else {
                    // Below API 29 every path is deleted as a file, and no RefreshEvent is posted.
                    FileUtils.deleteFileInBackground(activity, FileUtils.getFileInfo(activity, s));
                }
                activity.finish();
                // isVideo decides which event type is posted; both events are built with false.
                if (activity.isVideo) {
                    EventBus.getDefault().post(new VideoDeletedEvent(false));
                    return;
                }
                EventBus.getDefault().post(new ImageDeletedEvent(false));
                return;
            }
            default: {
                FileUtils.runOffMainThread(new SavedItemDeleteTask(this.activity, this.path, 0));
                return;
            }
        }
    }
}
