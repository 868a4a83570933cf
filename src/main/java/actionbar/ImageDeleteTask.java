package actionbar;

import android.content.ContentResolver;
import android.net.Uri;

import com.applovin.impl.sdk.utils.i0_2;

import app.ui.listener.BaseActivity;

import app.storage.FileUtils;

import app.util.AppUtils;

import app.model.ImageItem;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes the selected images of an adapter: kind 0 deletes them right away,
 * any other kind schedules that deletion in the background.
 */
public final class ImageDeleteTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 runs the deletion on the calling thread. Any other value only schedules a new kind-0 task,
     * so the scheduled copy never reschedules itself.
     */
    public final int kind;
    public final ImageSelectionAdapter owner;

    public ImageDeleteTask(ImageSelectionAdapter imageSelectionAdapter, int i) {
        super(0);
        this.kind = i;
        this.owner = imageSelectionAdapter;
    }

    public final void runDelete() {
        int i = this.kind;
        ImageSelectionAdapter imageSelectionAdapter = this.owner;
        switch (i) {
            case 0:
                AbstractCollection abstractCollection = imageSelectionAdapter.selectedKeys;
                // With nothing selected, no file is touched and no view update is posted.
                if (!abstractCollection.isEmpty()) {
                    Iterable iterable = imageSelectionAdapter.items;
                    // Matching items are collected first, in list order, so the deletion and
                    // removeAll below act on the same items.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : iterable) {
                        if (abstractCollection.contains(((ImageItem) obj).id)) {
                            arrayList.add(obj);
                        }
                    }
                    // Positions must be read before removeAll, because positionOfKey cannot find
                    // removed items afterwards.
                    ArrayList selectedPositions = imageSelectionAdapter.getSelectedPositions();
                    boolean isApi29OrLater = FileUtils.isApi29OrLater();
                    BaseActivity baseActivity = imageSelectionAdapter.activity;
                    // From API 29 the path is parsed as a content URI and the row is deleted by
                    // its _id. Earlier versions treat the path as a file.
                    if (isApi29OrLater) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            String[] strArr = new String[1];
                            ImageItem imageItem = (ImageItem) it.next();
                            String str = imageItem.path;
                            // The collection URI is the item URI without its trailing id
                            String stringProperty = str.substring(0, kotlin.text.StringsKt.lastIndexOf(str, "/", kotlin.text.StringsKt.getLastIndex(str), false));
                            Intrinsics.checkNotNullExpressionValue(stringProperty, "substring(...)");
                            strArr[0] = String.valueOf(imageItem.id);
                            ContentResolver contentResolver = baseActivity.getContentResolver();
                            Uri uri = Uri.parse(stringProperty);
                            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                            contentResolver.delete(uri, "_id = ?", strArr);
                        }
                    } else {
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            FileUtils.deleteFileInBackground(baseActivity, FileUtils.getFileInfo(baseActivity, ((ImageItem) it2.next()).path));
                        }
                    }
                    // This branch is reached through FileUtils.runOffMainThread, so the refresh
                    // with the pre-removal positions is posted to the UI thread.
                    baseActivity.runOnUiThread(() -> {
                        // The list is changed there too, where the views read it.
                        imageSelectionAdapter.items.removeAll(arrayList);
                        new i0_2(imageSelectionAdapter, 13, selectedPositions).run();
                    });
                    break;
                }
                break;
            default:
                FileUtils.runOffMainThread(new ImageDeleteTask(imageSelectionAdapter, 0));
                AppUtils.showAppOpenAdIfReady(imageSelectionAdapter.activity);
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
