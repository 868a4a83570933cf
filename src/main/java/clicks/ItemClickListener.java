package clicks;

import android.view.View;

import actionbar.SelectableViewHolder;

/**
 * Click on a list row: kind 1 hands the row's item to its holder.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SelectableViewHolder holder;
    public final int kind;
    public final Object item;

    public ItemClickListener(SelectableViewHolder holder, int kind, Object item) {
        this.holder = holder;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.onItemClick(item);
    }
}
