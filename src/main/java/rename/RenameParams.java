package rename;

import android.app.Activity;
import android.media.MediaScannerConnection;

import java.util.List;

import app.filepicker.ScanCompletedListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * One rename request: the host activity, the path or content URI of the item, its extension
 * and the callback told when the rename is done.
 */
public final class RenameParams {
    public Object activity;
    public String path;
    public Function1 callback;
    public String extension;

    /** Scans the paths into the media store and runs callback once the last scan is done. */
    public static void scanPaths(Activity activity, List<String> paths, Function0 callback) {
        Ref.IntRef count = new Ref.IntRef();
        count.element = paths.size();
        MediaScannerConnection.scanFile(activity.getApplicationContext(), paths.toArray(new String[0]), null, new ScanCompletedListener(count, callback));
    }

    /** Brings the media store rows of the paths up to date, then runs callback if there is one. */
    public static void refreshMediaStore(Activity activity, List<String> paths, Function0 callback) {
        scanPaths(activity, paths, callback);
    }
}
