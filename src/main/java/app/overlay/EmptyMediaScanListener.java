/*
 * Media scan completion callback that does nothing with the path or URI it receives.
 */
package app.overlay;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.qualedex.facecam.screen.recorder.FaceService;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}
