/*
 * Ends PlayVideoActivity when playback completes, setting result -1 (RESULT_OK) with an empty
 * Intent and then finishing. Both branches do the same thing, so kind does not change the outcome.
 */
package app.overlay;

import android.content.Intent;
import android.media.MediaPlayer;

import com.qualedex.facecam.screen.recorder.PlayVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final PlayVideoActivity activity;
    public final int kind;
    public PlayVideoCompletionListener(PlayVideoActivity playVideoActivity, int kind) {
        this.kind = kind;
        this.activity = playVideoActivity;
    }
    @Override
    public final void onCompletion(final MediaPlayer mp) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.setResult(-1, new Intent());
                this.activity.finish();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.setResult(-1, new Intent());
                this.activity.finish();
                return;
            }
        }
    }
}
