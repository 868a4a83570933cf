package actionbar;

import android.content.ContentResolver;
import android.net.Uri;

import com.applovin.impl.sdk.utils.UiThreadTask;

import app.ui.listener.BaseActivity;

import app.storage.FileUtils;

import app.util.AppUtils;

import app.model.VideoItem;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes the selected videos of an adapter: kind DELETE deletes them right away,
 * any other kind schedules that deletion in the background.
 */
public final class VideoDeleteTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * DELETE runs the deletion on the calling thread. Any other value only schedules a new DELETE task,
     * so the scheduled copy never reschedules itself.
     */
    public final int kind;
    public final VideoSelectionAdapter owner;

    /** Deletes on the calling thread. */
    public static final int DELETE = 0;
    /** The user confirmed: schedules a DELETE task off the main thread. */
    public static final int CONFIRMED = 1;

    public VideoDeleteTask(VideoSelectionAdapter adapter, int kind) {
        super(0);
        this.kind = kind;
        this.owner = adapter;
    }

    public final void runDelete() {
        int kind = this.kind;
        VideoSelectionAdapter adapter = this.owner;
        switch (kind) {
            case DELETE:
                AbstractCollection selectedKeys = adapter.selectedKeys;
                // With nothing selected, no file is touched and no view update is posted.
                if (!selectedKeys.isEmpty()) {
                    Iterable items = adapter.items;
                    // Matching items are collected first, in list order, so the deletion and
                    // removeAll below act on the same items.
                    ArrayList selectedItems = new ArrayList();
                    for (Object obj : items) {
                        if (selectedKeys.contains(((VideoItem) obj).id)) {
                            selectedItems.add(obj);
                        }
                    }
                    // Positions must be read before removeAll, because positionOfKey cannot find
                    // removed items afterwards.
                    ArrayList selectedPositions = adapter.getSelectedPositions();
                    boolean isApi29OrLater = FileUtils.isApi29OrLater();
                    BaseActivity activity = adapter.activity;
                    // From API 29 the path is parsed as a content URI and the row is deleted by
                    // its _id. Earlier versions treat the path as a file.
                    if (isApi29OrLater) {
                        Iterator it = selectedItems.iterator();
                        while (it.hasNext()) {
                            String[] selectionArgs = new String[1];
                            VideoItem videoItem = (VideoItem) it.next();
                            String itemUri = videoItem.path;
                            // The collection URI is the item URI without its trailing id
                            String collectionUri = itemUri.substring(0, kotlin.text.StringsKt.lastIndexOf(itemUri, "/", kotlin.text.StringsKt.getLastIndex(itemUri), false));
                            Intrinsics.checkNotNullExpressionValue(collectionUri, "substring(...)");
                            selectionArgs[0] = String.valueOf(videoItem.id);
                            ContentResolver contentResolver = activity.getContentResolver();
                            Uri uri = Uri.parse(collectionUri);
                            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                            contentResolver.delete(uri, "_id = ?", selectionArgs);
                        }
                    } else {
                        Iterator it2 = selectedItems.iterator();
                        while (it2.hasNext()) {
                            FileUtils.deleteFileInBackground(activity, FileUtils.getFileInfo(activity, ((VideoItem) it2.next()).path));
                        }
                    }
                    // This branch is reached through FileUtils.runOffMainThread, so the refresh
                    // with the pre-removal positions is posted to the UI thread.
                    activity.runOnUiThread(() -> {
                        // The list is changed there too, where the views read it.
                        adapter.items.removeAll(selectedItems);
                        new UiThreadTask(adapter, 14, selectedPositions).run();
                    });
                    break;
                }
                break;
            default:
                FileUtils.runOffMainThread(new VideoDeleteTask(adapter, DELETE));
                AppUtils.showAppOpenAdIfReady(adapter.activity);
                break;
        }
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                runDelete();
                return unit;
            default:
                runDelete();
                return unit;
        }
    }
}
