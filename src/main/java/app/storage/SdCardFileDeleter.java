package app.storage;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;


import app.model.FileItem;
import app.util.AppUtils;

public final class SdCardFileDeleter extends Lambda implements Function1 {
  public final Activity activity;
  public final FileItem fileItemDir;
  public final boolean allowDelete;
  public final Function1 callback;

  public SdCardFileDeleter(Activity activity, FileItem fileItemDir, Function1 callback, boolean allowDelete) {
    super(1);
    this.activity = activity;
    this.fileItemDir = fileItemDir;
    this.allowDelete = allowDelete;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object obj) {
    done: {
      // A false result from the storage-access check ends here, and the callback is not invoked.
      if ((Boolean) obj) {
        Activity activity = this.activity;
        FileItem fileItemDir = this.fileItemDir;
        String path = fileItemDir.path;
        DocumentFile documentFile = FileUtils.toDocumentFile(activity, path);
        boolean allowDelete = this.allowDelete;
        boolean deleted;
        attempt: {
          checkType: {
            if (documentFile != null) {
              Uri uri = documentFile.getUri();
              // Tree and single-document URIs run the same check. The entry counts as a directory
              // when it is one, or when its MIME type is empty.
              switch (DocumentsContract.isTreeUri(uri) ? 1 : 0) {
                case 0:
                  {
                    String mimeType = documentFile.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : documentFile.getType();
                    // a plain file may always be deleted
                    if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
                      break checkType;
                    }
                    break;
                  }
                default:
                  {
                    String mimeType = documentFile.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : documentFile.getType();
                    if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
                      break checkType;
                    }
                    break;
                  }
              }
            }
            // A directory, an entry of unknown type, or a missing DocumentFile without allowDelete
            // skips the first delete. It is marked as failed, and the lookup below is still tried.
            if (!allowDelete) {
              deleted = false;
              break attempt;
            }
          }
          try {
            ContentResolver contentResolver = activity.getContentResolver();
            Uri uri;
            if (documentFile != null) {
              uri = documentFile.getUri();
            } else {
              uri = null;
            }
            // Any exception from the provider, including one for a missing URI, is caught below
            // and counts as a failed delete.
            deleted = DocumentsContract.deleteDocument(contentResolver, uri);
          } catch (Exception e) {
            deleted = false;
          }
        }
        success: {
          if (!deleted) {
            // The lookup is a second route to the same path, tried only after the first delete
            // failed.
            DocumentFile found = FileUtils.findDocumentFileForPath(activity, path);
            if (found != null) {
              Uri uri = found.getUri();
              boolean isDirectory;
              switch (DocumentsContract.isTreeUri(uri) ? 1 : 0) {
                case 0:
                  isDirectory = DocumentsContract.Document.MIME_TYPE_DIR
                          .equals(found.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : found.getType());
                  break;
                default:
                  isDirectory = DocumentsContract.Document.MIME_TYPE_DIR
                          .equals(found.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : found.getType());
                  break;
              }
              // Deletion goes ahead only when the found entry's directory status matches the
              // FileItem's. This stops a file item from removing a same-named directory, and the
              // reverse.
              if (fileItemDir.isDirectory == isDirectory) {
                try {
                  checkFoundType: {
                    switch (DocumentsContract.isTreeUri(uri) ? 1 : 0) {
                      case 0:
                        {
                          String mimeType = found.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : found.getType();
                          if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType)
                                  && !TextUtils.isEmpty(mimeType)) {
                            break checkFoundType;
                          }
                          break;
                        }
                      default:
                        {
                          String mimeType = found.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : found.getType();
                          if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType)
                                  && !TextUtils.isEmpty(mimeType)) {
                            break checkFoundType;
                          }
                          break;
                        }
                    }
                    // A directory found here without allowDelete ends the attempt, and no callback
                    // is invoked.
                    if (!allowDelete) {
                      break done;
                    }
                  }
                  // A successful delete jumps to the shared success steps. A refusal from the
                  // provider ends the attempt without a callback.
                  if (DocumentsContract.deleteDocument(activity.getApplicationContext().getContentResolver(),
                          found.getUri())) {
                    break success;
                  }
                  break done;
                } catch (Exception e) {
                  // the stored SD card location is no longer usable
                  AppUtils.getPreferences(activity).edit().putString("SD_CARD_PATH", "").apply();
                }
              }
            }
          }
          // This point is reached when the lookup found nothing, the directory status did not
          // match, or an exception cleared the stored SD card path. In each case deleted is still
          // false.
          if (!deleted) {
            break done;
          }
        }
        // Directory paths have no single index row to remove, so only files get the MediaStore
        // cleanup.
        if (!FileUtils.isDirectoryPath(path)) {
          FileUtils.runOffMainThread(new MediaStoreDeleter(0, activity, path));
        }
        // The callback runs on whichever thread invokes this function. It is not posted to the UI
        // thread.
        Function1 callback = this.callback;
        if (callback != null) {
          callback.invoke(true);
        }
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
