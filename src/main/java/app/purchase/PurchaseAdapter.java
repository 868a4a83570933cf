/*
 * Shows a list of SubsIap products as plain TextView rows built in code, each labelled with its
 * product id and period. A tap first writes the row's position into SubscriptionBilling's position
 * holder, then runs ClickAction kind 0 on the tapped view.
 */
package app.purchase;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.ClickAction;
import ads.SubscriptionBilling;
import iap.SubsIap;

/**
 * The products of the purchase sheet, one row each; a tap selects the product and starts its
 * purchase. attachLock(list) shows the shared product list.
 */
public final class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.Row> {
    private final Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until attachLock is called; attachLock keeps the caller's
     * list itself rather than a copy.
     */
    private List<?> products = new ArrayList<>();

    public PurchaseAdapter(Activity activity) {
        this.activity = activity;
    }

    public void attachLock(List<?> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 12dp to pixels; at a density of 2.0 this gives 24px on every side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        SubsIap product = (SubsIap) products.get(position);
        ((TextView) row.itemView).setText(product.productDetails.productId + " (" + product.period + ")");
        row.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // rows that have moved since binding.
            SubscriptionBilling.positionHolder.b(SubscriptionBilling.instance, SubscriptionBilling.delegatedProperties[0], row.getAdapterPosition());
            new ClickAction(activity, 0).onClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        Row(TextView view) {
            super(view);
        }
    }
}
