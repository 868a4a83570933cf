/*
 * Counts down scan completions on an IntRef shared by the listeners of one batch, and runs the
 * callback when the count hits zero; e.g. starting at 2, the second completion runs it.
 */
package app.filepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Ref.IntRef counter;
    public final Function0 callback;

    public ScanCompletedListener(Ref.IntRef count, Function0 callback) {
        this.counter = count;
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Ref.IntRef count = this.counter;
        Intrinsics.checkNotNullParameter(count, "$count");
        int remaining = count.element - 1;
        count.element = remaining;
        // Only the step to exactly 0 runs it, and a null callback is skipped.
        if (remaining == 0) {
            Function0 callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
