package app.filepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;

/**
 * Shared countdown over several media scans; the callback runs once, when the last scan completes.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Ref.IntRef counter;
    public final Function0 callback;

    public ScanCompletedListener(Ref.IntRef countdownState, Function0 continuation) {
        this.counter = countdownState;
        this.callback = continuation;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Ref.IntRef countdownState = this.counter;
        Intrinsics.checkNotNullParameter(countdownState, "$count");
        int i = countdownState.element - 1;
        countdownState.element = i;
        // Only the decrement that reaches exactly zero fires; a count already at zero goes
        // negative and never fires. A null callback is allowed.
        if (i == 0) {
            Function0 continuation = this.callback;
            if (continuation != null) {
                continuation.invoke();
            }
        }
    }
}
