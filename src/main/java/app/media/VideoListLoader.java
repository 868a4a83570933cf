package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.storage.FileUtils;
import app.util.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.model.VideoItem;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import androidx.documentfile.provider.DocumentFile;

import app.sort.SortComparator;

/**
 * Coroutine body that lists this app's saved videos. It has the same three routes as the image
 * loader, plus duration and resolution for each item.
 */
public final class VideoListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<VideoItem>>, Object> {
    public final VideoPresenter presenter;
    public final Context context;

    /**
     * Arity 2 matches Function2: the scope plus the continuation.
     */
    public VideoListLoader(VideoPresenter videoPresenter, Context context, Continuation continuation) {
        super(2, continuation);
        this.presenter = videoPresenter;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance, and the scope argument is not kept.
        return (Continuation) new VideoListLoader(this.presenter, this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super ArrayList<VideoItem>> continuation) {
        return ((VideoListLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        Context context2 = this.context;
        ArrayList arrayList;
        if (FileUtils.isApi29OrLater()) {
            ArrayList arrayList2 = new ArrayList();
            // Every column read below must be in this projection, including duration and
            // resolution.
            String[] strArr = {"_id", "_display_name", "date_added", "duration", "_size", "resolution"};
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context2);
            Intrinsics.checkNotNullExpressionValue(externalVolumeNames, "getExternalVolumeNames(...)");
            for (String str : externalVolumeNames) {
                Uri contentUri = MediaStore.Video.Media.getContentUri(str);
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
                // Only videos saved by this app
                String[] strArr2 = {context2.getPackageName()};
                ContentResolver contentResolver = context2.getContentResolver();
                // Only rows owned by this package are returned. A null resolver skips the volume.
                Cursor query = contentResolver != null ? contentResolver.query(contentUri, strArr, "owner_package_name = ?", strArr2, "date_added DESC") : null;
                if (query != null && query.moveToFirst()) {
                    do {
                        int intColumn = FileUtils.getIntColumn(query, "_id");
                        String stringColumn = FileUtils.getStringColumn(query, "_display_name");
                        int intColumn2 = FileUtils.getIntColumn(query, "date_added");
                        // Integer division truncates, so a stored 12999 becomes 12. The fallback
                        // below rounds instead.
                        long j = query.getLong(query.getColumnIndex("duration")) / 1000;
                        long j2 = query.getLong(query.getColumnIndex("_size"));
                        long id = intColumn;
                        Uri withAppendedId = ContentUris.withAppendedId(contentUri, id);
                        Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                        // Resolution stays "" if reading the column throws.
                        String str3 = "";
                        try {
                            str3 = FileUtils.getStringColumn(query, "resolution");
                        } catch (Exception unused) {
                        }
                        // The media store may not know the duration yet; read it from the file
                        if (j == 0) {
                            Intrinsics.checkNotNull(str);
                            try {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                // Inside this branch isApi29OrLater() already holds, so this
                                // resolves to the volume URI for str.
                                Uri contentUri2 = FileUtils.isApi29OrLater() ? MediaStore.Video.Media.getContentUri(str) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                Uri withAppendedId2 = ContentUris.withAppendedId(contentUri2, id);
                                Intrinsics.checkNotNullExpressionValue(withAppendedId2, "withAppendedId(...)");
                                retriever.setDataSource(context2, withAppendedId2);
                                String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // The retriever is released before parsing, so a parse failure
                                // does not hold it.
                                retriever.release();
                                Intrinsics.checkNotNull(metadata);
                                // A metadata string of 12500 gives 12.5, which Math.round turns
                                // into 13.
                                double seconds = Long.parseLong(metadata) / 1000.0d;
                                if (Double.isNaN(seconds)) {
                                    throw new IllegalArgumentException("Cannot round NaN value.");
                                }
                                j = Math.round(seconds);
                            } catch (Exception unused2) {
                                // Any failure, including null metadata, leaves the duration at 0.
                                j = 0;
                            }
                        }
                        // Likewise for the size, taken from the readable stream length
                        if (j2 == 0) {
                            Intrinsics.checkNotNull(str);
                            Uri contentUri2 = FileUtils.isApi29OrLater() ? MediaStore.Video.Media.getContentUri(str) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            Uri withAppendedId2 = ContentUris.withAppendedId(contentUri2, id);
                            Intrinsics.checkNotNullExpressionValue(withAppendedId2, "withAppendedId(...)");
                            int available = 0;
                            try {
                                ContentResolver contentResolver2 = context2.getContentResolver();
                                InputStream openInputStream = contentResolver2 != null ? contentResolver2.openInputStream(withAppendedId2) : null;
                                // The size becomes whatever available() reports on the opened
                                // stream. Any exception leaves 0.
                                available = openInputStream != null ? openInputStream.available() : 0;
                                if (openInputStream != null) {
                                    openInputStream.close();
                                }
                            } catch (Exception unused3) {
                            }
                            j2 = available;
                        }
                        String uri = withAppendedId.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        // VideoItem takes its arguments in a different order from ImageItem: id,
                        // name, uri, date, duration, size, resolution.
                        arrayList2.add(new VideoItem(intColumn, stringColumn, uri, intColumn2, j, j2, str3));
                    } while (query.moveToNext());
                }
                if (query != null) {
                    query.close();
                }
            }
            // Rows from all volumes are ordered together by SortComparator, so the per-query
            // order is replaced.
            Collection sortedCopy = CollectionsKt.sortedWith(arrayList2, new SortComparator(SortComparator.VIDEOS_FROM_MEDIA_STORE));
            arrayList = new ArrayList(sortedCopy);
        } else {
            arrayList = new ArrayList();
            DocumentFile findDocumentFileForPath = FileUtils.findDocumentFileForPath(context2, AppUtils.getVideoPath(context2));
            // The document route runs only when isApi24OrLater() holds, isApi28OrLater() does not,
            // and the path resolved. Otherwise the plain file listing is used.
            if (FileUtils.isApi24OrLater() && !FileUtils.isApi28OrLater() && findDocumentFileForPath != null) {
                DocumentFile[] listFiles2 = findDocumentFileForPath.listFiles();
                ArrayList<DocumentFile> arrayList4 = new ArrayList<>();
                for (DocumentFile documentTree : listFiles2) {
                    Intrinsics.checkNotNull(documentTree);
                    // The loop bound of 8 must equal the length of this array. The break adds each
                    // document at most once.
                    String[] strArr3 = {".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};
                    for (int i2 = 0; i2 < 8; i2++) {
                        String str4 = strArr3[i2];
                        String uri2 = documentTree.getUri().toString();
                        Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                        if (StringsKt.endsWith(uri2, str4, true)) {
                            arrayList4.add(documentTree);
                            break;
                        }
                    }
                }
                for (DocumentFile document : arrayList4) {
                    String name = String.valueOf(document.getName());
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
                    // Milliseconds become whole seconds.
                    int i3 = (int) (lastModified / 1000);
                    Uri uri4 = document.getUri();
                    String uri5 = uri4.toString();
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
                    String uri7 = uri4.toString();
                    Intrinsics.checkNotNullExpressionValue(uri7, "toString(...)");
                    // Duration and resolution each open their own retriever on the document URI.
                    // On failure they return 0 and "".
                    long videoDuration = VideoPresenter.getVideoDuration(context2, uri7);
                    String uri8 = uri4.toString();
                    Intrinsics.checkNotNullExpressionValue(uri8, "toString(...)");
                    String videoResolution = VideoPresenter.getVideoResolution(context2, uri8);
                    arrayList.add(new VideoItem(hashCode, name, uri5, i3, videoDuration, size, videoResolution));
                }
            } else {
                String videoPath = AppUtils.getVideoPath(context2);
                File[] listFiles3 = new File(videoPath).listFiles();
                // A null listing means no readable directory, and the empty list is returned
                // unsorted.
                if (listFiles3 == null) {
                    return arrayList;
                }
                ArrayList<File> arrayList5 = new ArrayList<>();
                for (File file : listFiles3) {
                    Intrinsics.checkNotNull(file);
                    String[] strArr4 = {".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};
                    for (int i5 = 0; i5 < 8; i5++) {
                        String str5 = strArr4[i5];
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        if (StringsKt.endsWith(absolutePath, str5, true)) {
                            arrayList5.add(file);
                            break;
                        }
                    }
                }
                for (File file2 : arrayList5) {
                    String name2 = file2.getName();
                    int hashCode = file2.hashCode();
                    int lastModified = (int) (file2.lastModified() / 1000);
                    String absolutePath2 = file2.getAbsolutePath();
                    // Unlike the image loader, the video size stays a long.
                    long length = file2.length();
                    String absolutePath3 = file2.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath3, "getAbsolutePath(...)");
                    long videoDuration2 = VideoPresenter.getVideoDuration(context2, absolutePath3);
                    String absolutePath4 = file2.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath4, "getAbsolutePath(...)");
                    String videoResolution = VideoPresenter.getVideoResolution(context2, absolutePath4);
                    Intrinsics.checkNotNull(name2);
                    Intrinsics.checkNotNull(absolutePath2);
                    arrayList.add(new VideoItem(hashCode, name2, absolutePath2, lastModified, videoDuration2, length, videoResolution));
                }
            }
            // Lists with 0 or 1 items skip the sort. Longer lists use SortComparator.
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new SortComparator(SortComparator.VIDEOS_FROM_FILES));
            }
        }
        return arrayList;
    }
}
