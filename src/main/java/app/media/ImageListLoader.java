/*
 * Builds this app's list of saved images as a Kotlin coroutine body that never suspends. create
 * binds the presenter and context to a new continuation, and invoke runs that copy's invokeSuspend
 * with Unit. invokeSuspend picks one of three sources by API level: MediaStore rows from each
 * external volume, DocumentFile children of the image folder, or plain File entries. Each source
 * yields ImageItem records, and SortComparator orders any list with two or more items.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.storage.FileUtils;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.model.ImageItem;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import androidx.documentfile.provider.DocumentFile;

import app.sort.SortComparator;

/**
 * Coroutine body that lists this app's saved images. When isApi29OrLater() is true it queries
 * MediaStore. Otherwise it lists the image folder, through a DocumentFile or as plain files.
 */
public final class ImageListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<ImageItem>>, Object> {
    /**
     * Passed on unchanged by create, so every coroutine instance made from this one carries the
     * same presenter.
     */
    public final ImagePresenter presenter;
    /**
     * Supplies the content resolver, the package name used to filter rows, and the image folder
     * path.
     */
    public final Context context;

    /**
     * The arity 2 given to super matches the two parameters of invoke: the scope and the
     * continuation.
     */
    public ImageListLoader(ImagePresenter imagePresenter, Context context, Continuation continuation) {
        super(2, continuation);
        this.presenter = imagePresenter;
        this.context = context;
    }

    /**
     * Returns a fresh instance bound to the given continuation, so each run has its own coroutine
     * state. The scope argument obj is not stored.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ImageListLoader(this.presenter, this.context, continuation);
    }

    /**
     * The finished list is the return value, because invokeSuspend reaches a return without
     * suspending.
     */
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super ArrayList<ImageItem>> continuation) {
        return ((ImageListLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the resume value. The body has no suspension point, so one call runs from here to
        // a return.
        AppUtils.throwOnFailure(obj);
        Context context = this.context;
        ArrayList images;
        // API 29 and later read MediaStore. Earlier levels read the image folder directly, by one
        // of the two routes in the else branch.
        if (FileUtils.isApi29OrLater()) {
            ArrayList storeImages = new ArrayList();
            String[] projection = {"_id", "_display_name", "date_added", "_size"};
            // Each external volume, such as primary storage and a removable card, gets its own
            // query. Rows from all of them are gathered in storeImages.
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
            Intrinsics.checkNotNullExpressionValue(externalVolumeNames, "getExternalVolumeNames(...)");
            for (String volumeName : externalVolumeNames) {
                Uri contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
                // Only images saved by this app
                String[] selectionArgs = {context.getPackageName()};
                ContentResolver contentResolver = context.getContentResolver();
                // A null resolver or a null query result gives a null cursor, and that volume then
                // adds nothing.
                Cursor cursor = contentResolver != null ? contentResolver.query(contentUri, projection, "owner_package_name = ?", selectionArgs, "date_added DESC") : null;
                // moveToFirst is false on an empty result, so the do-while body runs only when at
                // least one row exists.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int id = FileUtils.getIntColumn(cursor, "_id");
                        String name = FileUtils.getStringColumn(cursor, "_display_name");
                        int dateAdded = FileUtils.getIntColumn(cursor, "date_added");
                        int size = FileUtils.getIntColumn(cursor, "_size");
                        // Appends the row id to the volume's URI; for example, id 42 gives that
                        // volume's images URI ending in /42.
                        Uri itemUri = ContentUris.withAppendedId(contentUri, id);
                        Intrinsics.checkNotNullExpressionValue(itemUri, "withAppendedId(...)");
                        String uri = itemUri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        storeImages.add(new ImageItem(id, dateAdded, size, name, uri));
                    } while (cursor.moveToNext());
                }
                // The cursor is closed inside the loop, per volume, before the next volume is
                // queried.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Rows from all volumes are ordered together by SortComparator. The final order
            // comes from that comparator, not from the queries.
            Collection sortedCopy = CollectionsKt.sortedWith(storeImages, new SortComparator(SortComparator.IMAGES_FROM_MEDIA_STORE));
            // sortedWith returns a new list, so it is copied into an ArrayList to fit the declared
            // result type.
            images = new ArrayList(sortedCopy);
        } else {
            images = new ArrayList();
            // The lookup happens before the API test, so it also runs when the plain-file route is
            // taken.
            DocumentFile folder = FileUtils.findDocumentFileForPath(context, AppUtils.getImagePath(context));
            // The DocumentFile route runs only on API 24 to 27 when a folder was found. API 28,
            // levels below 24 and a missing folder all use plain files.
            if (FileUtils.isApi24OrLater() && !FileUtils.isApi28OrLater() && folder != null) {
                DocumentFile[] children = folder.listFiles();
                ArrayList<DocumentFile> documents = new ArrayList<>();
                for (DocumentFile child : children) {
                    Intrinsics.checkNotNull(child);
                    // The match is case-insensitive against the end of the URI string, so shot.PNG
                    // counts but shot.jpeg does not. The break stops at the first match, so no
                    // child is added twice.
                    String[] extensions = {".png", ".jpg"};
                    for (int i = 0; i < 2; i++) {
                        String extension = extensions[i];
                        String uri = child.getUri().toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        if (StringsKt.endsWith(uri, extension, true)) {
                            documents.add(child);
                            break;
                        }
                    }
                }
                for (DocumentFile document : documents) {
                    // String.valueOf turns a null name into the text "null" instead of failing.
                    String name = String.valueOf(document.getName());
                    // In this route the item id is the DocumentFile's hash code, not a MediaStore
                    // row id.
                    int hashCode = document.hashCode();
                    int kind = DocumentsContract.isTreeUri(document.getUri()) ? 1 : 0;
                    long lastModified;
                    switch (kind) {
                        case 0:
                            lastModified = document.lastModified();
                            break;
                        default:
                            lastModified = document.lastModified();
                            break;
                    }
                    // Converts milliseconds to whole seconds by integer division; for example,
                    // 5999 ms gives 5. This matches the seconds unit of date_added in the
                    // MediaStore route.
                    int modified = (int) (lastModified / 1000);
                    String uri = document.getUri().toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                    long size;
                    switch (kind) {
                        case 0:
                            size = document.length();
                            break;
                        default:
                            size = document.length();
                            break;
                    }
                    // length() is narrowed to int to fit ImageItem's size parameter.
                    images.add(new ImageItem(hashCode, modified, (int) size, name, uri));
                }
            } else {
                // Reached on API levels below 24, on API 28, or when no DocumentFile was found for
                // the folder.
                String imagePath = AppUtils.getImagePath(context);
                File[] files = new File(imagePath).listFiles();
                // listFiles gives null when the path is not a readable directory. The empty list
                // is then returned at once, with no sort.
                if (files == null) {
                    return images;
                }
                ArrayList<File> imageFiles = new ArrayList<>();
                for (File file : files) {
                    Intrinsics.checkNotNull(file);
                    String[] extensions = {".png", ".jpg"};
                    for (int i = 0; i < 2; i++) {
                        String extension = extensions[i];
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        // Applies the same case-insensitive suffix test as the DocumentFile route,
                        // here to the absolute path.
                        if (StringsKt.endsWith(absolutePath, extension, true)) {
                            imageFiles.add(file);
                            break;
                        }
                    }
                }
                for (File file : imageFiles) {
                    String name = file.getName();
                    // File.hashCode is derived from the path, so equal paths give equal ids.
                    int hashCode = file.hashCode();
                    // File.lastModified gives 0 when the time can't be read, so modified is 0
                    // then.
                    int lastModified = (int) (file.lastModified() / 1000);
                    String path = file.getAbsolutePath();
                    int length = (int) file.length();
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(path);
                    // In this route the item's uri field holds a plain absolute path, not a
                    // content URI.
                    images.add(new ImageItem(hashCode, lastModified, length, name, path));
                }
            }
            // Lists with 0 or 1 items are returned as they are. Longer lists are ordered by
            // SortComparator.
            if (images.size() > 1) {
                // sortWith orders the list in place, unlike the sorted copy made for MediaStore
                // results.
                CollectionsKt.sortWith(images, new SortComparator(SortComparator.IMAGES_FROM_FILES));
            }
        }
        return images;
    }
}
