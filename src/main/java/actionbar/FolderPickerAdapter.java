/*
 * Lists the entries of a folder for picking. Rows are inflated from folder_picker_list and filled
 * by ItemBinder in its FOLDER mode. Each row is keyed by the hash of its entry's path, and
 * SelectionAdapter maps between those keys and list positions through keyAt and positionOfKey.
 * Rows are bound as not selectable, so a long press acts like a tap and hands the entry to the
 * picker callback. The menu and selection hooks here do nothing.
 */
package actionbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualedex.facecam.screen.recorder.R;

import androidx.core.content.res.ResourcesCompat;

import app.filepicker.PathPickerCallback;

import kotlin.jvm.internal.Intrinsics;

import android.view.Menu;

import app.model.FileItem;

import app.ui.listener.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FolderPickerAdapter extends SelectionAdapter {
    public final Drawable fileIcon;
    public final Drawable folderIcon;
    public final List items;
    public final float textSize;

    /**
     * No SelectionListener is passed, and pathPickerCallback becomes the adapter's click callback.
     * items is stored as given rather than copied, so later changes to that list need a matching
     * notify call.
     */
    public FolderPickerAdapter(BaseActivity activity, ArrayList items, PathPickerCallback pathPickerCallback) {
        super(activity, null, pathPickerCallback);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.items = items;
        Resources resources = activity.getResources();
        this.fileIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_file_vector, null);
        this.folderIcon = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_folder, null);
        Drawable drawable = this.folderIcon;
        // Both icons are dimmed to alpha 180 out of 255. Each one is null-checked because
        // ResourcesCompat.getDrawable may return null.
        if (drawable != null) {
            drawable.setAlpha(180);
        }
        // This is a size in pixels, which ItemBinder applies with COMPLEX_UNIT_PX to both the name
        // text and the details text.
        this.textSize = this.resources.getDimension(R.dimen.bigger_text);
        Drawable drawable2 = this.fileIcon;
        if (drawable2 != null) {
            drawable2.setAlpha(180);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int positionOfKey(int key) {
        Iterator it = this.items.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                position = -1;
                break;
            }
            if (((FileItem) it.next()).path.hashCode() == key) {
                break;
            }
            position++;
        }
        return position;
    }

    @Override
    public final Integer keyAt(int position) {
        return Integer.valueOf(((FileItem) this.items.get(position)).path.hashCode());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(selectableViewHolder, "holder");
        // Passing false makes the row not selectable, so SelectionLongClickListener sends a long
        // press to onItemClick instead.
        FileItem folderItem = (FileItem) this.items.get(position);
        selectableViewHolder.bindItem(folderItem, false, new ItemBinder(this, folderItem, ItemBinder.FOLDER));
        View view = selectableViewHolder.itemView;
        view.setTag(selectableViewHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createItemView(R.layout.folder_picker_list, parent);
    }

    @Override
    public final void onItemSelected(int itemId) {
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(selectableViewHolder, "holder");
        BaseActivity baseActivity = this.activity;
        // Glide.with rejects a destroyed activity, so the clear is skipped while the activity is
        // finishing or gone.
        if (baseActivity.isDestroyed() || baseActivity.isFinishing()) {
            return;
        }
        com.bumptech.glide.RequestManager requestManager = Glide.with(baseActivity);
        View findViewById = selectableViewHolder.itemView.findViewById(R.id.iv_list_item);
        requestManager.getClass();
        // Cancelling any pending icon load keeps a recycled row from receiving an image meant for
        // its previous entry.
        requestManager.clear(findViewById);
    }

    @Override
    public final int getMenuResId() {
        return 0;
    }

    @Override
    public final int getSelectableCount() {
        return this.items.size();
    }

    @Override
    public final void onCreateActionMenu(Menu menu) {

        Intrinsics.checkNotNullParameter(menu, "menu");
    }
}
