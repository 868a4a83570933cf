/*
 * Renames a file or folder through the Storage Access Framework once storage access has been
 * checked; invoke gets whether access was granted, and without it nothing happens. When no
 * DocumentFile is found for path, or the local File and the document disagree on being a folder,
 * BooleanCallbackRunnable 2 is posted with the callback. Otherwise the document is renamed, a
 * RecorderTask kind 2 runs off the main thread, and RenameParams.scanPaths scans the old and new
 * paths and then runs a RenameCleanupTask kind 0 for the old path. An exception shows an error
 * toast and posts BooleanCallbackRunnable 3.
 */
package app.filepicker;

import android.app.Activity;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileNotFoundException;

import app.overlay.RecorderTask;
import app.storage.BooleanCallbackRunnable;
import app.storage.FileUtils;
import app.ui.listener.BaseActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import rename.RenameParams;

import kotlin.Unit;


public final class RenameDocumentTask extends Lambda implements Function1 {
    public final Activity activity;
    public final String path;
    /**
     * Holds the full new path, which scanPaths and RecorderTask use; only its last segment becomes
     * the document's name.
     */
    public final String name;
    public final RenameParams params;
    public final Function1 callback;

    public RenameDocumentTask(BaseActivity activity, String path, String newPath, RenameParams params, Function1 callback) {
        super(1);
        this.activity = activity;
        this.path = path;
        this.name = newPath;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        boolean granted = (Boolean) argument;
        RenameParams params = this.params;
        String name = this.name;
        // The loop body runs once; each break leaves for the single return below.
        do {
            if (!granted) {
                break;
            }
            Activity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "<this>");
            String path = this.path;
            Intrinsics.checkNotNullParameter(path, "path");
            DocumentFile documentFile = FileUtils.toDocumentFile(activity, path);
            if (documentFile == null) {
                documentFile = FileUtils.findDocumentFileForPath(activity, path);
            }
            Function1 callback = this.callback;
            if (documentFile != null) {
                boolean directory = new File(path).isDirectory();
                Uri uri = documentFile.getUri();
                boolean isDirectoryDocument;
                // Both branches give the same answer: the document counts as a folder when
                // isDirectory is true or its MIME type is the directory type.
                switch (DocumentsContract.isTreeUri(uri) ? 1 : 0) {
                    case 0:
                        isDirectoryDocument = DocumentsContract.Document.MIME_TYPE_DIR
                                .equals(documentFile.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : documentFile.getType());
                        break;
                    default:
                        isDirectoryDocument = DocumentsContract.Document.MIME_TYPE_DIR
                                .equals(documentFile.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : documentFile.getType());
                        break;
                }
                // The rename goes ahead only when the File and the document agree on being a
                // folder.
                if (directory == isDirectoryDocument) {
                    try {

                        // A FileNotFoundException here is handed to the catch below, as any other
                        // failure is.
                        try {
                            // renameDocument takes a display name, not a path, so only the last
                            // segment of name is given.
                            DocumentsContract.renameDocument(activity.getApplicationContext().getContentResolver(), documentFile.getUri(), FileUtils.getLastPathSegment(name));
                        } catch (FileNotFoundException e) {
                            throw e;

                        }
                        params.getClass();
                        FileUtils.runOffMainThread(new RecorderTask(path, activity, name, 2));
                        RenameParams.scanPaths(activity, CollectionsKt.listOf(new String[]{path, name}), new RenameCleanupTask(params, activity, path, callback));
                        break;
                    } catch (Exception e) {
                        FileUtils.showErrorToast(activity, e.toString());
                        activity.runOnUiThread(new BooleanCallbackRunnable(3, callback));
                        break;
                    }
                }
            }
            activity.runOnUiThread(new BooleanCallbackRunnable(2, callback));
            break;
        } while (true);
        return Unit.INSTANCE;
    }
}
