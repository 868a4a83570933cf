package app.filepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import lang.Intrinsics;

import functions.Continuation;

import lambdas.CountdownState;

/**
 * Shared countdown over several media scans; the callback runs once, when the last scan completes.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CountdownState counter;
    public final Continuation callback;

    public ScanCompletedListener(CountdownState countdownState, Continuation continuation) {
        this.counter = countdownState;
        this.callback = continuation;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        CountdownState countdownState = this.counter;
        Intrinsics.checkNotNullParameter(countdownState, "$count");
        int i = countdownState.count - 1;
        countdownState.count = i;
        // Only the decrement that reaches exactly zero fires; a count already at zero goes
        // negative and never fires. A null callback is allowed.
        if (i == 0) {
            Continuation continuation = this.callback;
            if (continuation != null) {
                continuation.invoke();
            }
        }
    }
}
