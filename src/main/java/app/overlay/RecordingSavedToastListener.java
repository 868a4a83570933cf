/*
 * Scan-completion callback that, when showToast is set, formats the successful_record string with
 * the service's videoFileName and shows it as a long toast. With showToast false the scan result
 * is ignored. videoFileName is read when the scan finishes, not when the listener is built, so the
 * message shows whatever value the service holds at that moment.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.R;

import java.util.Arrays;

import app.storage.FileUtils;

public final class RecordingSavedToastListener implements MediaScannerConnection.OnScanCompletedListener {
    public final boolean showToast;
    public final FaceService service;
    public RecordingSavedToastListener(final FaceService service, final boolean showToast) {
        this.showToast = showToast;
        this.service = service;
    }
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        final FaceService service = this.service;
        Intrinsics.checkNotNullParameter(service, "this$0");
        if (showToast) {
            final String string = service.getString(R.string.successful_record);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            final String format = String.format(string, Arrays.copyOf(new Object[] { service.videoFileName }, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            FileUtils.showToast(Toast.LENGTH_LONG, service, format);
        }
    }
}
