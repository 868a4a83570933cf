/*
 * Backs a RecyclerView of videos that supports multi-selection, where each key is an item id held
 * in the inherited selectedKeys. keyAt and positionOfKey convert between adapter positions and
 * ids, and onItemSelected runs the action-menu commands on the selected items. Deletion goes to
 * VideoDeleteTask, which reads this adapter's items and selectedKeys, deletes off the main thread,
 * and then removes the deleted items from the list on the UI thread.
 */
package actionbar;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ShareCompat;
import com.qualedex.facecam.screen.recorder.R;

import app.storage.FileUtils;

import kotlin.jvm.functions.Function1;

import app.dialog.ConfirmDialog;

import app.ui.listener.BaseActivity;

import android.view.Menu;

import kotlin.jvm.internal.Intrinsics;

import app.listener.SelectionListener;

import app.model.VideoItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class VideoSelectionAdapter extends SelectionAdapter {
    /**
     * Shown videos in adapter order; every position-based method indexes into this list. The
     * constructor does not set it, so it must be assigned before any method reads it.
     */
    public ArrayList items;

    public VideoSelectionAdapter(BaseActivity activity, SelectionListener selectionListener, Function1 callback) {
        super(activity, selectionListener, callback);
    }

    /**
     * Scans the list in order and returns the first video whose id equals id, or null if none
     * matches; with ids [3, 8], id 8 gives the second video.
     */
    public final VideoItem findItemById(int id) {
        VideoItem videoItem;
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                videoItem = null;
                break;
            }
            videoItem = (VideoItem) it.next();
            if (videoItem.id == id) {
                break;
            }
        }
        return videoItem;
    }

    /**
     * Keeps each video whose id is in selectedKeys, so the result follows list order rather than
     * selection order, and selected ids missing from the list are skipped.
     */
    public final ArrayList getSelectedItems() {
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            VideoItem videoItem = (VideoItem) obj;
            if (this.selectedKeys.contains(Integer.valueOf(videoItem.id))) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getMenuResId() {
        return R.menu.menu_acts;
    }

    @Override
    public final int getSelectableCount() {
        return this.items.size();
    }

    @Override
    public final Integer keyAt(int position) {
        VideoItem videoItem;
        List list = this.items;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Bounds check: with two videos, position -1 or 2 is out of range, so the method returns
        // null instead of throwing.
        boolean inRange = position >= 0 && position <= CollectionsKt.getLastIndex(list);
        if (inRange) {
            videoItem = (VideoItem) list.get(position);
        } else {
            videoItem = null;
        }
        if (videoItem != null) {
            return Integer.valueOf(videoItem.id);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(selectableViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        VideoItem videoItem = (VideoItem) obj;
        // The holder is stored as its view's tag so the view can later be mapped back to it.
        selectableViewHolder.bindItem(videoItem, true, new ItemBinder(this, videoItem, ItemBinder.VIDEO));
        selectableViewHolder.itemView.setTag(selectableViewHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createItemView(R.layout.item_video, parent);
    }

    @Override
    public final void onCreateActionMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Rename and open-with act on one file, so they are visible only when exactly one key is
        // selected.
        menu.findItem(R.id.act_rename).setVisible(this.selectedKeys.size() == 1);
        menu.findItem(R.id.act_open_with).setVisible(this.selectedKeys.size() == 1);
    }

    @Override
    public final void onItemSelected(int itemId) {
        // No command runs without a selection, which also keeps the first() calls below from being
        // given an empty collection.
        if (this.selectedKeys.isEmpty()) {
            return;
        }
        int size = this.selectedKeys.size();
        final BaseActivity baseActivity = this.activity;
        switch (itemId) {
            case R.id.act_delete:
                VideoItem videoItem = (VideoItem) CollectionsKt.first(getSelectedItems());
                // A single video is named in quotes; several use the plural resource, so size 2
                // yields the delete_records text for 2.
                String quantityString = size == 1 ? "\"" + videoItem.name + "\"" : this.resources.getQuantityString(R.plurals.delete_records, size, Integer.valueOf(size));
                String string = this.resources.getString(R.string.confirm_to_delete);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String str = String.format(string, Arrays.copyOf(new Object[]{quantityString}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
                // Deletion runs only after the user confirms
                new ConfirmDialog(baseActivity, str, new VideoDeleteTask(this, VideoDeleteTask.CONFIRMED));
                break;
            case R.id.act_open_with:
                // This command is shown only for a single selection, so the first key is the only
                // one; checkNotNull throws if that id is no longer in items.
                VideoItem videoItem2 = findItemById(((Number) CollectionsKt.first(this.selectedKeys)).intValue());
                Intrinsics.checkNotNull(videoItem2);
                openFile(videoItem2.path, "video/mp4");
                break;
            case R.id.act_rename:
                VideoItem videoItem3 = findItemById(((Number) CollectionsKt.first(this.selectedKeys)).intValue());
                Intrinsics.checkNotNull(videoItem3);
                VideoItem videoItem4 = findItemById(((Number) CollectionsKt.first(this.selectedKeys)).intValue());
                Intrinsics.checkNotNull(videoItem4);
                // Both lookups return the same video, which supplies its current name and path to
                // the dialog.
                showRenameDialog(0, videoItem3.name, videoItem4.path);
                break;
            case R.id.act_select_all:
                toggleAll();
                break;
            case R.id.act_share:
                // Adds one stream URI for each selected video, types the intent video/mp4, and
                // opens the system chooser.
                ShareCompat.IntentBuilder shareIntentBuilder = new ShareCompat.IntentBuilder(baseActivity);
                Iterator it = getSelectedItems().iterator();
                while (it.hasNext()) {
                    shareIntentBuilder.addStream(FileUtils.getShareUri(baseActivity, ((VideoItem) it.next()).path));
                }
                shareIntentBuilder.getIntent().setType("video/mp4");
                shareIntentBuilder.setChooserTitle("Share video…");
                shareIntentBuilder.startChooser();
                break;
        }
    }

    @Override
    public final int positionOfKey(int key) {
        // Inverse of keyAt: returns the index of the first video with this id, or -1; with ids [3,
        // 8], key 8 gives 1 and key 5 gives -1.
        Iterator it = this.items.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                return -1;
            }
            if (((VideoItem) it.next()).id != key) {
                position++;
            } else {
                return position;
            }
        }
    }
}
