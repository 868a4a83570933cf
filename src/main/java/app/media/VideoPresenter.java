/*
 * Holds the video list fragment as this presenter's view and offers static metadata helpers that
 * VideoListLoader calls for folder-listed videos. getVideoDuration and getVideoResolution each
 * open a MediaMetadataRetriever and read one or two metadata keys. On any exception they return 0
 * or an empty string. setRetrieverSource decides how a URI becomes a data source: a file path for
 * file or scheme-less URIs, otherwise an asset file descriptor, otherwise the path from the _data
 * column.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.storage.FileUtils;

import app.filepicker.VideoListView;

import app.recorder.VideoListFragment;

import java.io.IOException;

public final class VideoPresenter {
    public final VideoListView view;

    public VideoPresenter(VideoListFragment mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    /**
     * Returns whole seconds, rounded; for example, a metadata value of 65500 ms gives 66. Any
     * exception, from opening the source to parsing the value, returns 0.
     */
    public static long getVideoDuration(Context context, String uri) {
        long duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Uri parsedUri = Uri.parse(uri);
            Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(this)");
            // If no source gets set, the metadata read or the null check below fails, and the
            // catch returns 0.
            setRetrieverSource(retriever, context, parsedUri);
            String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            Intrinsics.checkNotNull(metadata);
            double seconds = Long.parseLong(metadata) / 1000.0d;
            if (Double.isNaN(seconds)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            duration = Math.round(seconds);
        } catch (Exception unused) {
        }
        return duration;
    }

    /**
     * Joins width, 'x' and height, so 1920 and 1080 give 1920x1080. Any exception gives an empty
     * string.
     */
    public static String getVideoResolution(Context context, String uri) {
        String resolution;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Uri parsedUri = Uri.parse(uri);
            Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(this)");
            // Unlike getVideoDuration, this sets the source directly instead of going through
            // setRetrieverSource.
            retriever.setDataSource(context, parsedUri);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.release();
            resolution = width + 'x' + height;
        } catch (Exception unused) {
            resolution = "";
        }
        return resolution;
    }

    public static void setRetrieverSource(MediaMetadataRetriever retriever, Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        try {
            // A null scheme covers plain paths such as /storage/clip.mp4 after Uri.parse.
            if (scheme == null || Intrinsics.areEqual(scheme, "file")) {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                retriever.setDataSource(path);
                return;
            }
        } catch (Exception unused) {
        }
        // If the path read fails, including a null path caught by checkNotNull, control continues
        // to the content-resolver attempts instead of returning.
        AssetFileDescriptor assetFileDescriptor = null;
        boolean sourceSet = false;
        try {
            assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            // A null descriptor makes the method return with no source set.
            if (assetFileDescriptor == null) {
                return;
            }
            // A negative declared length means the length is unknown, so the whole descriptor is
            // used. Otherwise only the declared byte range from the start offset is read.
            if (assetFileDescriptor.getDeclaredLength() < 0) {
                retriever.setDataSource(assetFileDescriptor.getFileDescriptor());
            } else {
                retriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getDeclaredLength());
            }
            // A SecurityException or IOException leaves sourceSet false and moves on to the _data
            // lookup. Any other throwable closes the descriptor and is rethrown.
            sourceSet = true;
        } catch (SecurityException unused2) {
        } catch (IOException unused3) {
        } catch (Throwable th) {
            if (assetFileDescriptor != null) {
                assetFileDescriptor.close();
            }
            throw th;
        }
        // Closes the descriptor on the normal path and after the two handled exceptions.
        if (assetFileDescriptor != null) {
            assetFileDescriptor.close();
        }
        if (sourceSet) {
            return;
        }
        // Fall back to the file path stored in the _data column
        String[] projection = {"_data"};
        // A null cursor or an empty result leaves dataPath as the empty string.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String dataPath = "";
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    String string = cursor.getString(cursor.getColumnIndex(projection[0]));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    dataPath = string;
                    try {
                        cursor.close();
                    } catch (Exception unused4) {
                    }
                }
            } catch (Exception unused5) {
            } finally {
                cursor.close();
            }
        }
        // Before API 29, when isPermissionGranted(1, context) is false, only a short toast is
        // shown and no source is set.
        if (!FileUtils.isApi29OrLater() && !FileUtils.isPermissionGranted(1, context)) {
            FileUtils.showToast(Toast.LENGTH_SHORT, context, "Please allow storage permission to continue");
        } else if (!Intrinsics.areEqual(dataPath, "")) {
            try {
                retriever.setDataSource(dataPath);
            } catch (Exception unused6) {
            }
        }
    }
}
