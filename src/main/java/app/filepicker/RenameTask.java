/*
 * Carries out the rename dialog's two jobs through run, which reads the fields set by whichever
 * constructor was used. For kind 0 on API 29 or later, params.path is taken as a content URI whose
 * title and display name are updated. Below API 29, a document URI is renamed through
 * DocumentsContract, and any other path is renamed on disk with File.renameTo, or handed to
 * RenameDocumentTask when FileUtils.needsTreeAccess says the target needs it; a successful
 * renameTo is followed by MediaStore work for the new path. Unless an exception escapes, kind 0
 * ends by posting DispatchRunnable 18 with params and the dialog to the UI thread.
 */
package app.filepicker;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.EditText;

import com.applovin.impl.sdk.utils.DispatchRunnable;

import java.io.File;
import java.io.FileNotFoundException;

import app.storage.BooleanCallbackRunnable;
import app.storage.FileUtils;
import app.storage.MediaStoreDeleter;
import app.datastore.StoreTask;
import app.ui.NameFormatter;
import androidx.appcompat.app.AlertDialog;
import app.ui.listener.BaseActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import rename.RenameParams;

import viewbinding.DialogRenameBinding;

import kotlin.text.StringsKt;

import kotlin.Unit;

/**
 * Two tasks in one class. Kind 0, from the name constructor, performs the rename; kind 1, from the
 * DialogRenameBinding constructor, wires the dialog's positive button.
 */
public final class RenameTask extends Lambda implements Function0 {
    public final int kind;
    public final AlertDialog dialog;
    public final RenameParams params;
    /**
     * Given to RenameConfirmListener and passed back into the kind 0 task; the two mode branches
     * below store the same values.
     */
    public final int mode;
    public final Object data;

    /**
     * data holds the DialogRenameBinding for kind 1 and the new name for kind 0.
     */
    public RenameTask(int mode, AlertDialog dialog, RenameParams params, DialogRenameBinding data) {
        super(0);
        this.kind = 1;
        this.dialog = dialog;
        this.data = data;
        this.params = params;

        this.mode = mode;
    }

    public RenameTask(RenameParams params, String name, int mode, AlertDialog dialog) {
        super(0);
        this.kind = 0;
        this.params = params;
        this.data = name;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Unit suspended = Unit.INSTANCE;
        // Both branches call run, which does the switching on kind.
        switch (kind) {
            case 0:
                run();
                break;
            default:
                run();
                break;
        }
        return suspended;
    }
    public final void run(){
        Object data;
        RenameParams params;
        int kind;
        int mode;
        AlertDialog dialog;
        kind = this.kind;
        params = this.params;
        mode = this.mode;
        data = this.data;
        dialog = this.dialog;
        switch (kind) {
            case 0:
                        if (FileUtils.isApi29OrLater()) {
                            String name = (String) data;
                            // params.path is used below both as a URI and as a file path;
                            // params.extension supplies the extension.
                            String path = params.path;
                            // Any ".ext" matching params.extension is cut first, so with extension
                            // "mp4" both "clip.mp4" and "clip" become "clip" before
                            // NameFormatter.formatName joins it with "." and the extension.
                            String fileName = NameFormatter.formatName(StringsKt.removeSuffix(name, "." + params.extension), ".", params.extension);
                            ContentValues cv = new ContentValues();
                            if (mode == 0) {
                                // title gets the name as typed, and _display_name gets the
                                // formatted one.
                                cv.put("title", name);
                                cv.put("_display_name", fileName);
                            } else {
                                cv.put("title", name);
                                cv.put("_display_name", fileName);
                            }
                            // Any failure of the update is shown as an error, and the final
                            // dispatch still runs.
                            try {
                                android.content.ContentResolver resolver = ((BaseActivity) params.activity).getContentResolver();
                                Uri uri = Uri.parse(path);
                                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                                // With a null selection, the update applies to whatever the URI
                                // points at.
                                resolver.update(uri, cv, null, null);
                            } catch (Exception e) {
                                ((BaseActivity) params.activity).runOnUiThread(() -> FileUtils.showErrorToast((BaseActivity) params.activity, e.toString()));
                            }
                        } else {
                            String name = (String) data;
                            String path = params.path;
                            BaseActivity activity = (BaseActivity) params.activity;
                            Uri uri = Uri.parse(path);
                            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                            // Below API 29, a document URI is renamed with DocumentsContract. The
                            // text after the last '.' is kept as the
                            // extension.
                            if (DocumentsContract.isDocumentUri(activity, uri)) {
                                Uri uri2 = Uri.parse(path);
                                Intrinsics.checkNotNullExpressionValue(uri2, "parse(this)");
                                android.content.ContentResolver resolver = ((BaseActivity) params.activity).getContentResolver();
                                Intrinsics.checkNotNullParameter(path, "<this>");
                                // Takes the text after the last '.' of the path, e.g. "mp4" for
                                // ".../clip.mp4"; with no '.', lastIndexOf gives -1 and the whole
                                // path is kept.
                                String substring = path.substring(StringsKt.lastIndexOf(path, ".", StringsKt.getLastIndex(path), false) + 1);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                try {
                                    // The new display name is the typed name plus "." and that
                                    // extension.
                                    DocumentsContract.renameDocument(resolver, uri2, name + "." + substring);
                                } catch (FileNotFoundException e) {
                                    // A FileNotFoundException is shown as an error, and the final
                                    // dispatch still runs.
                                    activity.runOnUiThread(() -> FileUtils.showErrorToast(activity, e.toString()));
                                }
                            } else {
                                // Otherwise the path is a plain file, and the new name is placed
                                // under getParentPath of the old path.
                                String namer = NameFormatter.formatName(StringsKt.removeSuffix(name, "." + params.extension), ".", params.extension);
                                // The target is the formatted name inside the old path's parent
                                // folder.
                                String path3 = new File(FileUtils.getParentPath(path), namer).getAbsolutePath();
                                BaseActivity activity1 = (BaseActivity) params.activity;
                                Intrinsics.checkNotNull(path3);
                                if (FileUtils.needsTreeAccess(activity1, path3)) {
                                    // RenameDocumentTask gets a null callback, so its result posts
                                    // carry none.
                                    FileUtils.verifyStorageAccess(activity1, path3, new RenameDocumentTask(activity1, path, path3, params, null));
                                } else if ((path3.equalsIgnoreCase(path) || !new File(path3).exists()) && new File(path).renameTo(new File(path3))) {
                                    // A renamed folder is scanned, followed by a RenameCleanupTask
                                    // kind 1 for the new path.
                                    if (new File(path3).isDirectory()) {
                                        if (!FileUtils.isDirectoryPath(path)) {
                                            FileUtils.runOffMainThread(new MediaStoreDeleter(1, activity1, path));
                                        }
                                        RenameParams.scanPaths(activity1, CollectionsKt.listOf(new String[]{path3}), new RenameCleanupTask(activity1, params, path3, null));
                                    }else {
                                            if (!FileUtils.isDirectoryPath(path)) {
                                                FileUtils.runOffMainThread(new MediaStoreDeleter(1, activity1, path));
                                            }
                                            // A renamed file refreshes MediaStore for the new
                                            // path, and the refresh is handed StoreTask 5.
                                            RenameParams.refreshMediaStore(activity1, CollectionsKt.listOf(new String[]{path3}), new StoreTask(activity1, 5, null));}
                                    } else {
                                    // A refused or failed renameTo posts BooleanCallbackRunnable 1
                                    // with no callback.
                                    activity1.runOnUiThread(new BooleanCallbackRunnable(1, null));
                                }
                            }
                        }
                        ((BaseActivity) params.activity).runOnUiThread(new DispatchRunnable(params, 18, dialog));

                break;
            default:
                        // Kind 1 must run after the dialog is shown, since getButton(BUTTON_POSITIVE) is
                        // dereferenced.
                        Intrinsics.checkNotNullExpressionValue(dialog, "$this_apply");
                        DialogRenameBinding renameBinding = (DialogRenameBinding) data;
                        EditText titleInput = renameBinding.input;
                        Intrinsics.checkNotNullExpressionValue(titleInput, "etRenameTitle");

                        FileUtils.focusAndAdjustInput(dialog, titleInput);
                        // Setting the listener on the Button itself replaces the dialog's default
                        // click handling, so a click doesn't close the dialog by itself;
                        // RenameConfirmListener keeps it open on an empty or invalid name.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RenameConfirmListener(mode, dialog, params, renameBinding));

                break;
        }
    }
}
