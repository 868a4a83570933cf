/*
 * Backs a RecyclerView of images that supports multi-selection, where each key is an item id held
 * in the inherited selectedKeys. keyAt and positionOfKey convert between adapter positions and
 * ids, and onItemSelected runs the action-menu commands on the selected items. Deletion goes to
 * ImageDeleteTask, which reads this adapter's items and selectedKeys, deletes off the main thread,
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

import app.model.ImageItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ImageSelectionAdapter extends SelectionAdapter {
    /**
     * Shown items in adapter order; every position-based method indexes into this list. The
     * constructor does not set it, so it must be assigned before any method reads it.
     */
    public ArrayList items;

    public ImageSelectionAdapter(BaseActivity activity, SelectionListener selectionListener, Function1 callback) {
        super(activity, selectionListener, callback);
    }

    /**
     * Scans the list in order and returns the first item whose id equals id, or null if none
     * matches; with ids [7, 4, 9], id 4 gives the second item.
     */
    public final ImageItem findItemById(int id) {
        ImageItem imageItem;
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                imageItem = null;
                break;
            }
            imageItem = (ImageItem) it.next();
            if (imageItem.id == id) {
                break;
            }
        }
        return imageItem;
    }

    /**
     * Keeps each item whose id is in selectedKeys, so the result follows list order rather than
     * selection order, and selected ids missing from the list are skipped.
     */
    public final ArrayList getSelectedItems() {
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            ImageItem imageItem = (ImageItem) obj;
            if (this.selectedKeys.contains(Integer.valueOf(imageItem.id))) {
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
        ImageItem imageItem;
        List list = this.items;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Bounds check: with three items, position 3 is past last index 2, so the method returns
        // null instead of throwing.
        boolean inRange = position >= 0 && position <= CollectionsKt.getLastIndex(list);
        if (inRange) {
            imageItem = (ImageItem) list.get(position);
        } else {
            imageItem = null;
        }
        if (imageItem != null) {
            return Integer.valueOf(imageItem.id);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(selectableViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        ImageItem imageItem = (ImageItem) obj;
        // The holder is stored as its view's tag so the view can later be mapped back to it.
        selectableViewHolder.bindItem(imageItem, true, new ItemBinder(this, imageItem, ItemBinder.IMAGE));
        selectableViewHolder.itemView.setTag(selectableViewHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createItemView(R.layout.item_image, parent);
    }

    @Override
    public final void onCreateActionMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Rename and open-with act on one file, so they are visible only when exactly one key is
        // selected and are hidden for zero or two.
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
                ImageItem imageItem = (ImageItem) CollectionsKt.first(getSelectedItems());
                // A single item is named in quotes; several use the plural resource, so size 3
                // yields the delete_records text for 3.
                String quantityString = size == 1 ? "\"" + imageItem.name + "\"" : this.resources.getQuantityString(R.plurals.delete_records, size, Integer.valueOf(size));
                String string = this.resources.getString(R.string.confirm_to_delete);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String str = String.format(string, Arrays.copyOf(new Object[]{quantityString}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
                // Deletion runs only after the user confirms
                new ConfirmDialog(baseActivity, str, new ImageDeleteTask(this, ImageDeleteTask.CONFIRMED));
                break;
            case R.id.act_open_with:
                // The first key is the only one here, because this command is shown only for a
                // single selection; checkNotNull throws if that id is no longer in items.
                ImageItem imageItem2 = findItemById(((Number) CollectionsKt.first(this.selectedKeys)).intValue());
                Intrinsics.checkNotNull(imageItem2);
                openFile(imageItem2.path, "image/jpeg");
                break;
            case R.id.act_rename:
                ImageItem imageItem3 = findItemById(((Number) CollectionsKt.first(this.selectedKeys)).intValue());
                Intrinsics.checkNotNull(imageItem3);
                ImageItem imageItem4 = findItemById(((Number) CollectionsKt.first(this.selectedKeys)).intValue());
                Intrinsics.checkNotNull(imageItem4);
                // Both lookups return the same item, which supplies its current name and path to
                // the dialog.
                showRenameDialog(1, imageItem3.name, imageItem4.path);
                break;
            case R.id.act_select_all:
                toggleAll();
                break;
            case R.id.act_share:
                // Adds one stream URI for each selected item, types the intent image/jpeg, and
                // opens the system chooser.
                ShareCompat.IntentBuilder shareIntentBuilder = new ShareCompat.IntentBuilder(baseActivity);
                Iterator it = getSelectedItems().iterator();
                while (it.hasNext()) {
                    shareIntentBuilder.addStream(FileUtils.getShareUri(baseActivity, ((ImageItem) it.next()).path));
                }
                shareIntentBuilder.getIntent().setType("image/jpeg");
                shareIntentBuilder.setChooserTitle("Share image…");
                shareIntentBuilder.startChooser();
                break;
        }
    }

    @Override
    public final int positionOfKey(int key) {
        // Inverse of keyAt: returns the index of the first item with this id, or -1; with ids [7,
        // 4, 9], key 4 gives 1 and key 5 gives -1.
        Iterator it = this.items.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                return -1;
            }
            if (((ImageItem) it.next()).id != key) {
                position++;
            } else {
                return position;
            }
        }
    }
}
