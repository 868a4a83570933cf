/*
 * Deletes the video shown by PlayVideoActivity in two steps selected by kind. Kind 1 is the entry
 * point: it schedules a kind-0 copy off the main thread, then sets RESULT_OK and finishes the
 * activity without waiting. Kind 0 performs the deletion, through the content resolver on API 29
 * and later, and otherwise by deleting the file in the background.
 */
package app.overlay;

import android.content.Intent;
import android.net.Uri;

import com.qualedex.facecam.screen.recorder.PlayVideoActivity;

import app.storage.FileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoDeleteTask extends Lambda implements Function0
{
    public final PlayVideoActivity activity;
    public final int kind;
    public PlayVideoDeleteTask(PlayVideoActivity playVideoActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = playVideoActivity;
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
                this.activity.getClass();
                if (FileUtils.isApi29OrLater()) {
                    // Delete through the content URI of the collection, selecting the row by id
                    final String videoPath = this.activity.videoPath;
                    // The collection URI is everything before the last slash of videoPath. For
                    // example, a path ending in /media/42 becomes the part ending in /media, and
                    // the row is selected by _id equal to videoId.
                    final String substring = videoPath.substring(0, StringsKt.lastIndexOf(videoPath, "/", StringsKt.getLastIndex(videoPath), false));
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    final String[] array = {String.valueOf(this.activity.videoId)};
                    // The number of deleted rows is not checked.
                    this.activity.getContentResolver().delete(Uri.parse(substring), "_id = ?", array);
                    return;
                }
                FileUtils.deleteFileInBackground(this.activity, FileUtils.getFileInfo(this.activity, this.activity.videoPath));
                return;
            }
            default: {
                // The activity finishes right after the delete is scheduled, so the deletion may
                // complete after the screen is gone.
                FileUtils.runOffMainThread(new PlayVideoDeleteTask(this.activity, 0));
                this.activity.setResult(-1, new Intent());
                this.activity.finish();
                return;
            }
        }
    }
}
