/*
 * Holds one row for a SelectionAdapter, binds it through an ItemBinder and attaches its tap and
 * long-press listeners. A tap either toggles the row's selection while the action mode is active
 * or passes the item to the adapter's callback.
 */
package actionbar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ItemClickListener;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_ITEM = 0;
    public final SelectionAdapter adapter;

    public SelectableViewHolder(SelectionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * The binder runs with the current adapter position. selectable decides whether a long press
     * starts a selection or behaves like a tap.
     */
    public final void bindItem(Object item, boolean selectable, ItemBinder binder) {
        Intrinsics.checkNotNullParameter(item, "any");
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        binder.invoke(itemView, Integer.valueOf(getAdapterPosition()));
        itemView.setOnClickListener(new ItemClickListener(this, 1, item));
        itemView.setOnLongClickListener(new SelectionLongClickListener(selectable, this, item));
    }

    public final void onItemClick(Object item) {
        SelectionAdapter adapter = this.adapter;
        // While in action mode, a tap flips whether this row's key is in the selection, and the
        // counter is refreshed.
        if (adapter.actionModeCallback.actionModeActive) {
            int adapterPosition = getAdapterPosition();
            Collection selectedKeys = adapter.selectedKeys;
            Integer keyAt = adapter.keyAt(adapterPosition);
            Intrinsics.checkNotNullParameter(selectedKeys, "<this>");
            adapter.setItemSelected(adapterPosition, !selectedKeys.contains(keyAt), true);
        } else {
            adapter.callback.invoke(item);
        }
        // lastSelectedIndex is reset in both cases, so the next long press selects only its own
        // row rather than a range.
        adapter.lastSelectedIndex = -1;
    }
}
