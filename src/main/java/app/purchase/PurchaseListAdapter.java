package app.purchase;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.SubscriptionBilling;
import iap.SubsIap;

import com.qualedex.facecam.screen.recorder.R;

import java.util.ArrayList;
import java.util.List;

/** The plans of the purchase sheet, one row each; a tap on a row starts its purchase. */
public final class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.Holder> {
  private final Activity activity;
  private final List<Object> items = new ArrayList<>();

  public PurchaseListAdapter(Activity activity) {
    this.activity = activity;
  }

  /** Shows the products in list (the billing's shared list, read under its lock). */
  public void attachLock(List<?> list) {
    items.clear();
    synchronized (list) {
      items.addAll(list);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TextView row = new TextView(parent.getContext());
    row.setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
    row.setPadding(padding, padding, padding, padding);
    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    row.setTextColor(parent.getContext().getResources().getColor(R.color.defaultTextColor));
    return new Holder(row);
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    Object item = items.get(position);
    holder.text.setText(item instanceof SubsIap ? ((SubsIap) item).period : String.valueOf(item));
    holder.text.setOnClickListener(view -> {
      try {
        SubscriptionBilling.launchPurchase(activity, (SubsIap) item);
      } catch (Exception e) {
        app.storage.FileUtils.showToast(0, activity, "Cannot purchase now, please try again later");
      }
    });
  }

  static final class Holder extends RecyclerView.ViewHolder {
    final TextView text;

    Holder(TextView text) {
      super(text);
      this.text = text;
    }
  }
}
