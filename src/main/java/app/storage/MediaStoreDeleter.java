/*
 * Removes a file's row from the external MediaStore Files index by matching the "_data" column
 * against the stored path. The delete helpers queue it off the main thread after a delete succeeds
 * and skip it for directory paths. Both the type switch here and the one in invoke call the same
 * query for every type, so the type has no effect on the result. invoke returns Unit.
 */
package app.storage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.jvm.internal.Lambda;

public final class MediaStoreDeleter extends Lambda implements kotlin.jvm.functions.Function0 {
  public final int type;
  public final String path;
  public final Context context;

  public MediaStoreDeleter(int type, Activity activity, String path) {
    super(0);
    this.type = type;
    this.path = path;
    this.context = activity;
  }

  public final void delete() {
    int type = this.type;
    Context context = this.context;
    String path = this.path;
    switch (type) {
      case 0:
        try {
          String[] selectionArgs = {path};
          ContentResolver contentResolver = context.getContentResolver();
          Uri contentUri = MediaStore.Files.getContentUri("external");
          // The path is passed as a bound selection argument, so quotes or other special
          // characters in it are not read as part of the query.
          contentResolver.delete(contentUri, "_data = ?", selectionArgs);
        } catch (Exception ignored) {
        }
        break;
        default:
          try {
            String[] selectionArgs = {path};
            ContentResolver contentResolver = context.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            contentResolver.delete(contentUri, "_data = ?", selectionArgs);
          } catch (Exception ignored) {
          }
          break;
    }
  }

  @Override
  public final Object invoke() {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    switch (this.type) {
        case 0:
            delete();
            break;
        default:
            delete();
            break;
    }
    return unit;
  }
}
