package app.storage;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.io.File;

import app.model.FileItem;
import app.util.AppUtils;

/**
 * Deletes a FileItem with java.io.File and falls back to SdCardFileDeleter when a direct delete is
 * not possible.
 */
public final class FileDeleteAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public final FileItem fileItem;
  public final Activity activity;
  public final Function1 callback;
  public final boolean allowDelete;

  public FileDeleteAction(Activity activity, FileItem fileItem, Function1 callback, boolean allowDelete) {
    super(0);
    this.fileItem = fileItem;
    this.activity = activity;
    this.callback = callback;
    this.allowDelete = allowDelete;
  }

  @Override
  public final Object invoke() {
    FileItem fileItem = this.fileItem;
    String path = fileItem.path;
    File file = new File(path);
    String absolutePath = file.getAbsolutePath();
    Activity activity = this.activity;
    Function1 callback = this.callback;
    // An unwritable path under internal storage fails at once. That callback runs on the calling
    // thread, not the UI thread.
    if (absolutePath.startsWith(AppUtils.getInternalStoragePath(activity)) && !file.canWrite()) {
      if (callback != null) {
        callback.invoke(false);
      }
    } else {
      // A file that no longer exists counts as deleted.
      boolean deleted = !file.exists() && file.length() == 0 || file.delete();
      if (deleted) {
        if (!FileUtils.isDirectoryPath(path)) {
          FileUtils.runOffMainThread(new MediaStoreDeleter(0, activity, path));
        }
        activity.runOnUiThread(new BooleanCallbackRunnable(0, callback));
      } else {
        String path2 = file.getAbsolutePath();
        // Directories with allowDelete get a recursive delete. The document-provider fallback runs
        // only if that fails, or for any other failed delete, and only for paths needsTreeAccess
        // accepts.
        if ((FileUtils.isDirectoryPath(path2) && this.allowDelete ? !FileUtils.deleteRecursively(file) : !deleted) && FileUtils.needsTreeAccess(activity, path)) {
          FileUtils.verifyStorageAccess(activity, path, new SdCardFileDeleter(activity, fileItem, callback, this.allowDelete));
        } else {
          // Otherwise the answer is whether the path is gone: a recursive delete that worked, or a
          // failed delete left as it is.
          activity.runOnUiThread(new BooleanCallbackRunnable(file.exists() ? 1 : 0, callback));
        }
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
