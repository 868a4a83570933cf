/*
 * Handles a long press on a row. For a selectable row, it starts the adapter's action mode if
 * needed and selects the row. If an earlier long press left an anchor, every row between the two
 * is also selected. For a row that is not selectable, the long press acts like a tap.
 */
package actionbar;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final boolean selectable;
    public final SelectableViewHolder holder;
    public final Object item;

    public SelectionLongClickListener(boolean selectable, SelectableViewHolder holder, Object item) {
        this.selectable = selectable;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        SelectableViewHolder selectableViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(selectableViewHolder, "this$0");
        Object item = this.item;
        Intrinsics.checkNotNullParameter(item, "$any");
        if (this.selectable) {
            int adapterPosition = selectableViewHolder.getAdapterPosition();
            SelectionAdapter selectionAdapter = selectableViewHolder.adapter;
            ActionModeCallback actionModeCallback = selectionAdapter.actionModeCallback;
            if (!actionModeCallback.actionModeActive) {
                selectionAdapter.activity.getDelegate().startSupportActionMode(actionModeCallback);
            }
            selectionAdapter.setItemSelected(adapterPosition, true, true);
            // For example, anchor 2 and current position 6 select positions 2 through 6 without
            // refreshing the counter per row, then refresh it once. Long-pressing the same row
            // again selects just that row.
            int i = selectionAdapter.lastSelectedIndex;
            if (i != -1) {
                // Select the whole range between the previous and the current long-pressed item
                int min = Math.min(i, adapterPosition);
                int max = Math.max(selectionAdapter.lastSelectedIndex, adapterPosition);
                if (min <= max) {
                    while (true) {
                        selectionAdapter.setItemSelected(min, true, false);
                        if (min == max) {
                            break;
                        }
                        min++;
                    }
                }
                selectionAdapter.updateCounter();
            }
            // This press becomes the anchor for the next range; a tap resets the anchor to -1.
            selectionAdapter.lastSelectedIndex = adapterPosition;
        } else {
            selectableViewHolder.onItemClick(item);
        }
        // Returning true consumes the long press, so no tap is delivered after it.
        return true;
    }
}
