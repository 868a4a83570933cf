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
    public final ImagePresenter presenter;
    public final Context context;

    /**
     * Arity 2 matches Function2: the scope plus the continuation.
     */
    public ImageListLoader(ImagePresenter imagePresenter, Context context, Continuation continuation) {
        super(2, continuation);
        this.presenter = imagePresenter;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance, so no loop state is shared between calls. The scope
        // argument is not kept.
        return (Continuation) new ImageListLoader(this.presenter, this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super ArrayList<ImageItem>> continuation) {
        return ((ImageListLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke always passes Unit.INSTANCE, so on that path obj is Unit.
        AppUtils.throwOnFailure(obj);
        Context context2 = this.context;
        ArrayList arrayList;
        if (FileUtils.isApi29OrLater()) {
            ArrayList arrayList2 = new ArrayList();
            // Every column read by name below must be listed in this projection.
            String[] strArr = {"_id", "_display_name", "date_added", "_size"};
            // Each external volume is queried on its own, and the rows are gathered into one list.
            // A volume with no matching rows adds nothing.
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context2);
            Intrinsics.checkNotNullExpressionValue(externalVolumeNames, "getExternalVolumeNames(...)");
            for (String str : externalVolumeNames) {
                Uri contentUri = MediaStore.Images.Media.getContentUri(str);
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
                // Only images saved by this app
                String[] strArr2 = {context2.getPackageName()};
                ContentResolver contentResolver = context2.getContentResolver();
                // The selection keeps only rows whose owner_package_name equals this package. With
                // no ContentResolver the cursor is null and the volume is skipped. The per-volume
                // date_added order does not survive the sort that follows the loop.
                Cursor query = contentResolver != null ? contentResolver.query(contentUri, strArr, "owner_package_name = ?", strArr2, "date_added DESC") : null;
                // moveToFirst() is false for an empty cursor, so the do-while only runs when there
                // is at least one row.
                if (query != null && query.moveToFirst()) {
                    do {
                        int intColumn = FileUtils.getIntColumn(query, "_id");
                        String stringColumn = FileUtils.getStringColumn(query, "_display_name");
                        int intColumn2 = FileUtils.getIntColumn(query, "date_added");
                        int intColumn3 = FileUtils.getIntColumn(query, "_size");
                        // The row id becomes the last path segment, so id 42 gives
                        // .../images/media/42.
                        Uri withAppendedId = ContentUris.withAppendedId(contentUri, intColumn);
                        Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                        String uri = withAppendedId.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        arrayList2.add(new ImageItem(intColumn, intColumn2, intColumn3, stringColumn, uri));
                    } while (query.moveToNext());
                }
                if (query != null) {
                    query.close();
                }
            }
            // Rows from all volumes are ordered together by SortComparator. The final order
            // comes from that comparator, not from the queries.
            Collection sortedCopy = CollectionsKt.sortedWith(arrayList2, new SortComparator(SortComparator.IMAGES_FROM_MEDIA_STORE));
            arrayList = new ArrayList(sortedCopy);
        } else {
            arrayList = new ArrayList();
            // A null result here sends the code to the plain file listing below.
            DocumentFile findDocumentFileForPath = FileUtils.findDocumentFileForPath(context2, AppUtils.getImagePath(context2));
            // The document route runs only when isApi24OrLater() holds, isApi28OrLater() does not,
            // and the path resolved to a document. Every other case lists files directly.
            if (FileUtils.isApi24OrLater() && !FileUtils.isApi28OrLater() && findDocumentFileForPath != null) {
                DocumentFile[] listFiles = findDocumentFileForPath.listFiles();
                ArrayList<DocumentFile> arrayList4 = new ArrayList<>();
                for (DocumentFile documentTree : listFiles) {
                    Intrinsics.checkNotNull(documentTree);
                    // A document is kept when its URI string matches one of these endings. The
                    // break stops after the first match, so a document is added at most once.
                    String[] strArr3 = {".png", ".jpg"};
                    for (int i = 0; i < 2; i++) {
                        String str2 = strArr3[i];
                        String uri2 = documentTree.getUri().toString();
                        Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                        if (StringsKt.endsWith(uri2, str2, true)) {
                            arrayList4.add(documentTree);
                            break;
                        }
                    }
                }
                for (DocumentFile document : arrayList4) {
                    String name = String.valueOf(document.getName());
                    // The item id is the object's hashCode, not a MediaStore id.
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
                    // Milliseconds become whole seconds, so 1700000000123 gives 1700000000, which
                    // fits in an int.
                    int j = (int) (lastModified / 1000);
                    String uri5 = document.getUri().toString();
                    Intrinsics.checkNotNullExpressionValue(uri5, "toString(...)");
                    long size;
                    switch (kind) {
                        case 0:
                            size = document.length();
                            break;
                        default:
                            size = document.length();
                            break;
                    }
                    arrayList.add(new ImageItem(hashCode, j, (int) size, name, uri5));
                }
            } else {
                String imagePath = AppUtils.getImagePath(context2);
                // listFiles() returns null when the path is not a readable directory. In that case
                // an empty list is returned and no sort runs.
                File[] listFiles3 = new File(imagePath).listFiles();
                if (listFiles3 == null) {
                    return arrayList;
                }
                ArrayList<File> arrayList6 = new ArrayList<>();
                for (File file : listFiles3) {
                    Intrinsics.checkNotNull(file);
                    String[] strArr5 = {".png", ".jpg"};
                    for (int i4 = 0; i4 < 2; i4++) {
                        String str3 = strArr5[i4];
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        if (StringsKt.endsWith(absolutePath, str3, true)) {
                            arrayList6.add(file);
                            break;
                        }
                    }
                }
                for (File file3 : arrayList6) {
                    String name = file3.getName();
                    int hashCode = file3.hashCode();
                    // File.lastModified() is 0 for a file that no longer exists, and that yields 0
                    // seconds.
                    int lastModified = (int) (file3.lastModified() / 1000);
                    String absolutePath2 = file3.getAbsolutePath();
                    // Lengths up to 2147483647 bytes fit the int size field.
                    int length = (int) file3.length();
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(absolutePath2);
                    arrayList.add(new ImageItem(hashCode, lastModified, length, name, absolutePath2));
                }
            }
            // Lists with 0 or 1 items are returned as they are. Longer lists are ordered by
            // SortComparator.
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new SortComparator(SortComparator.IMAGES_FROM_FILES));
            }
        }
        return arrayList;
    }
}
