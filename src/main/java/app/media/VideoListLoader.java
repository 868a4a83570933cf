/*
 * Builds this app's list of saved videos as a Kotlin coroutine body that returns without
 * suspending. It follows the same three routes as the image loader and adds duration, size and
 * resolution to each item. On API 29 and later it queries MediaStore per external volume for
 * videos owned by this package. It fills a zero duration from MediaMetadataRetriever and a zero
 * size from the content stream. Earlier levels list the video folder through DocumentFile or File,
 * and VideoPresenter's static helpers read each file's duration and resolution. SortComparator
 * orders the result.
 */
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

public final class VideoListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ArrayList<VideoItem>>, Object> {
    public final VideoPresenter presenter;
    /**
     * Used for the queries, the package-name filter, the folder path and every metadata read.
     */
    public final Context context;

    /**
     * The arity 2 given to super matches the scope and continuation parameters of invoke.
     */
    public VideoListLoader(VideoPresenter videoPresenter, Context context, Continuation continuation) {
        super(2, continuation);
        this.presenter = videoPresenter;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new VideoListLoader(this.presenter, this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super ArrayList<VideoItem>> continuation) {
        return ((VideoListLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the resume value. Nothing after this point suspends.
        AppUtils.throwOnFailure(obj);
        Context context = this.context;
        ArrayList videos;
        // API 29 and later read MediaStore. Lower levels read the video folder in the else branch.
        if (FileUtils.isApi29OrLater()) {
            ArrayList storeVideos = new ArrayList();
            String[] projection = {"_id", "_display_name", "date_added", "duration", "_size", "resolution"};
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
            Intrinsics.checkNotNullExpressionValue(externalVolumeNames, "getExternalVolumeNames(...)");
            // Each external volume is queried on its own, and rows from all volumes are collected
            // in storeVideos.
            for (String volumeName : externalVolumeNames) {
                Uri contentUri = MediaStore.Video.Media.getContentUri(volumeName);
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
                // Only videos saved by this app
                String[] selectionArgs = {context.getPackageName()};
                ContentResolver contentResolver = context.getContentResolver();
                // A null resolver or a null query result gives a null cursor, and that volume is
                // skipped.
                Cursor cursor = contentResolver != null ? contentResolver.query(contentUri, projection, "owner_package_name = ?", selectionArgs, "date_added DESC") : null;
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int rowId = FileUtils.getIntColumn(cursor, "_id");
                        String name = FileUtils.getStringColumn(cursor, "_display_name");
                        int dateAdded = FileUtils.getIntColumn(cursor, "date_added");
                        // The stored duration is in milliseconds, and integer division truncates
                        // it. For example, 65999 gives 65, and anything under 1000 gives 0, which
                        // sends the row to the metadata read below.
                        long duration = cursor.getLong(cursor.getColumnIndex("duration")) / 1000;
                        long size = cursor.getLong(cursor.getColumnIndex("_size"));
                        // Widened to long for withAppendedId and the two lookups below. rowId
                        // stays the int id that VideoItem stores.
                        long id = rowId;
                        Uri itemUri = ContentUris.withAppendedId(contentUri, id);
                        Intrinsics.checkNotNullExpressionValue(itemUri, "withAppendedId(...)");
                        String resolution = "";
                        // A missing column or a failed read leaves resolution as the empty string.
                        try {
                            resolution = FileUtils.getStringColumn(cursor, "resolution");
                        } catch (Exception unused) {
                        }
                        // The media store may not know the duration yet; read it from the file
                        if (duration == 0) {
                            Intrinsics.checkNotNull(volumeName);
                            try {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                // Inside this branch isApi29OrLater() already holds, so this
                                // resolves to the volume URI for volumeName.
                                Uri volumeUri = FileUtils.isApi29OrLater() ? MediaStore.Video.Media.getContentUri(volumeName) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                // Uses the same volume URI as the query, so rowUri names the same
                                // item as itemUri.
                                Uri rowUri = ContentUris.withAppendedId(volumeUri, id);
                                Intrinsics.checkNotNullExpressionValue(rowUri, "withAppendedId(...)");
                                // The source is set by content URI through the context, so the
                                // stored item itself is read.
                                retriever.setDataSource(context, rowUri);
                                String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                retriever.release();
                                Intrinsics.checkNotNull(metadata);
                                // Here the value is rounded instead of truncated: 800 ms gives
                                // 0.8, which rounds to 1, and 65500 ms gives 66.
                                double seconds = Long.parseLong(metadata) / 1000.0d;
                                if (Double.isNaN(seconds)) {
                                    throw new IllegalArgumentException("Cannot round NaN value.");
                                }
                                duration = Math.round(seconds);
                            } catch (Exception unused2) {
                                // Any failure, including a null metadata string caught by
                                // checkNotNull, leaves the duration at 0.
                                duration = 0;
                            }
                        }
                        // Likewise for the size, taken from the readable stream length
                        if (size == 0) {
                            Intrinsics.checkNotNull(volumeName);
                            // Rebuilds the same row URI as the duration lookup above.
                            Uri volumeUri = FileUtils.isApi29OrLater() ? MediaStore.Video.Media.getContentUri(volumeName) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            Uri rowUri = ContentUris.withAppendedId(volumeUri, id);
                            Intrinsics.checkNotNullExpressionValue(rowUri, "withAppendedId(...)");
                            int available = 0;
                            try {
                                ContentResolver contentResolver2 = context.getContentResolver();
                                InputStream openInputStream = contentResolver2 != null ? contentResolver2.openInputStream(rowUri) : null;
                                // A null resolver, a null stream or any exception leaves available
                                // at 0, so size stays 0.
                                available = openInputStream != null ? openInputStream.available() : 0;
                                if (openInputStream != null) {
                                    openInputStream.close();
                                }
                            } catch (Exception unused3) {
                            }
                            size = available;
                        }
                        String uri = itemUri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        // The argument order differs from ImageItem: id, name, uri, date,
                        // duration, size, resolution.
                        storeVideos.add(new VideoItem(rowId, name, uri, dateAdded, duration, size, resolution));
                    } while (cursor.moveToNext());
                }
                // Closed per volume before the next query starts.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Rows from all volumes are ordered together by SortComparator, so the per-query
            // order is replaced.
            Collection sortedCopy = CollectionsKt.sortedWith(storeVideos, new SortComparator(SortComparator.VIDEOS_FROM_MEDIA_STORE));
            // sortedWith returns a new list, which is copied into the ArrayList that is returned.
            videos = new ArrayList(sortedCopy);
        } else {
            videos = new ArrayList();
            // As in the image loader, the lookup runs before the API test, here using the video
            // folder path.
            DocumentFile folder = FileUtils.findDocumentFileForPath(context, AppUtils.getVideoPath(context));
            // The DocumentFile route is used only on API 24 to 27 with a folder found. All other
            // pre-29 cases use plain files.
            if (FileUtils.isApi24OrLater() && !FileUtils.isApi28OrLater() && folder != null) {
                DocumentFile[] children = folder.listFiles();
                ArrayList<DocumentFile> documents = new ArrayList<>();
                for (DocumentFile child : children) {
                    Intrinsics.checkNotNull(child);
                    // Eight extensions are tested case-insensitively against the end of the URI
                    // string. The loop bound 8 must change whenever the array does.
                    String[] extensions = {".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};
                    for (int i = 0; i < 8; i++) {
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
                    // A null name becomes the text "null".
                    String name = String.valueOf(document.getName());
                    // The item id here is the DocumentFile's hash code, not a MediaStore row id.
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
                    // 5999 ms gives 5.
                    int modified = (int) (lastModified / 1000);
                    Uri documentUri = document.getUri();
                    String uri = documentUri.toString();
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
                    String durationUri = documentUri.toString();
                    Intrinsics.checkNotNullExpressionValue(durationUri, "toString(...)");
                    // Each document opens a metadata retriever twice. This first read gives the
                    // duration in rounded seconds, or 0 on failure.
                    long videoDuration = VideoPresenter.getVideoDuration(context, durationUri);
                    String resolutionUri = documentUri.toString();
                    Intrinsics.checkNotNullExpressionValue(resolutionUri, "toString(...)");
                    // The second read gives a width-by-height string such as 1920x1080, or an
                    // empty string on failure.
                    String videoResolution = VideoPresenter.getVideoResolution(context, resolutionUri);
                    videos.add(new VideoItem(hashCode, name, uri, modified, videoDuration, size, videoResolution));
                }
            } else {
                // Reached on API levels below 24, on API 28, or when no DocumentFile was found.
                String videoPath = AppUtils.getVideoPath(context);
                File[] files = new File(videoPath).listFiles();
                // listFiles gives null when the path is not a readable directory. The empty list
                // is then returned without sorting.
                if (files == null) {
                    return videos;
                }
                ArrayList<File> videoFiles = new ArrayList<>();
                for (File file : files) {
                    Intrinsics.checkNotNull(file);
                    // Uses the same eight case-insensitive suffixes as the DocumentFile route,
                    // here tested against the absolute path.
                    String[] extensions = {".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};
                    for (int i = 0; i < 8; i++) {
                        String extension = extensions[i];
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        if (StringsKt.endsWith(absolutePath, extension, true)) {
                            videoFiles.add(file);
                            break;
                        }
                    }
                }
                for (File file : videoFiles) {
                    String name = file.getName();
                    int hashCode = file.hashCode();
                    // Converts milliseconds to whole seconds; a modification time that can't be
                    // read gives 0.
                    int lastModified = (int) (file.lastModified() / 1000);
                    String path = file.getAbsolutePath();
                    long length = file.length();
                    String absolutePath3 = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath3, "getAbsolutePath(...)");
                    // A plain path parses to a URI with no scheme, so setRetrieverSource opens it
                    // as a file path.
                    long duration = VideoPresenter.getVideoDuration(context, absolutePath3);
                    String absolutePath4 = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath4, "getAbsolutePath(...)");
                    // The resolution is read from the same path, and any failure gives an empty
                    // string.
                    String videoResolution = VideoPresenter.getVideoResolution(context, absolutePath4);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(path);
                    // In this route the stored uri is a plain absolute path, not a content URI.
                    videos.add(new VideoItem(hashCode, name, path, lastModified, duration, length, videoResolution));
                }
            }
            // Lists with 0 or 1 items skip the sort. Longer lists use SortComparator.
            if (videos.size() > 1) {
                // Sorts in place. Lists with 0 or 1 items skip this step.
                CollectionsKt.sortWith(videos, new SortComparator(SortComparator.VIDEOS_FROM_FILES));
            }
        }
        return videos;
    }
}
