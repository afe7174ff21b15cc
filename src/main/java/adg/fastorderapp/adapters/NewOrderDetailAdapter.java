/*
 * Lists the detail lines (NewOrderDetail) of an order in a RecyclerView and hands the tapped line
 * to an ActionCallback for editing. A master list and a displayed list are kept.
 * setNewOrderDetails makes both the same list. getFilter replaces the displayed list with the
 * lines whose product code, reference or name contain the query. Binding, tap handling and
 * getNewOrderDetail all index the displayed list, so a position is always a row as currently
 * shown, even while a search is active.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.utils.MathUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NewOrderDetailAdapter extends RecyclerView.Adapter<NewOrderDetailAdapter.ViewHolder> implements Filterable {

    /**
     * Gets the line behind a tapped row; it is set once in the constructor.
     */
    private final ActionCallback callback;
    /**
     * newOrderDetailList is searched by the filter; filteredNewOrderDetailList backs getItemCount,
     * binding and every position lookup.
     */
    private ArrayList<NewOrderDetail> newOrderDetailList = new ArrayList<>();
    private ArrayList<NewOrderDetail> filteredNewOrderDetailList = new ArrayList<>();

    public NewOrderDetailAdapter(final ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_order_detail, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The position is resolved when the tap happens rather than when the view is bound, so a
        // recycled holder never reports a stale row.
        view.setOnClickListener(v -> {
            int position = viewHolder.getAbsoluteAdapterPosition();
            // Taps on a holder whose row has no adapter position yet, or no longer has one, are
            // dropped to avoid an out-of-range lookup.
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredNewOrderDetailList.get(position));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NewOrderDetail newOrderDetail = filteredNewOrderDetailList.get(position);
        holder.product_name.setText(newOrderDetail.getProduct_name());
        holder.product_reference.setText(newOrderDetail.getProduct_reference());
        // Quantity, amount and discount percent become text through MathUtils.round2Decimals. The
        // product code is searched by the filter but is not displayed.
        holder.product_quantity.setText(MathUtils.round2Decimals(newOrderDetail.getQuantity()));
        holder.product_amount.setText(MathUtils.round2Decimals(newOrderDetail.getAmount()));
        holder.product_discount.setText(MathUtils.round2Decimals(newOrderDetail.getDiscount_percent()));
    }

    @Override
    public int getItemCount() {
        return filteredNewOrderDetailList.size();
    }

    public NewOrderDetail getNewOrderDetail(int position) {
        return filteredNewOrderDetailList.get(position);
    }

    /**
     * Both fields end up referring to the same list, which clears any active search and shows
     * every line.
     */
    public void setNewOrderDetails(ArrayList<NewOrderDetail> newOrderDetailList) {
        this.newOrderDetailList = newOrderDetailList;
        this.filteredNewOrderDetailList = newOrderDetailList;
        this.notifyDataSetChanged();
    }

    /**
     * The count is captured before the list is emptied; otherwise the removal notice would report
     * zero rows. With 4 lines shown it sends notifyItemRangeRemoved(0, 4).
     */
    public void clear() {
        final int size = filteredNewOrderDetailList.size();
        filteredNewOrderDetailList.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query and each field are lowercased before the substring test, so "tor"
                // matches the reference "TOR-10". The code, reference and name getters must not
                // return null, because toLowerCase is called on each of them.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<NewOrderDetail> filteredList;
                // With no query the master list object is published unchanged, restoring the full
                // list.
                if (charString.isEmpty()) {
                    filteredList = newOrderDetailList;
                } else {
                    filteredList = new ArrayList<>();
                    for (NewOrderDetail newOrderDetail : newOrderDetailList) {
                        if (
                                newOrderDetail.getProduct_code().toLowerCase().contains(charString)
                                        || newOrderDetail.getProduct_reference().toLowerCase().contains(charString)
                                        || newOrderDetail.getProduct_name().toLowerCase().contains(charString)
                        ) {
                            filteredList.add(newOrderDetail);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread once filtering finishes in the background. The
                // displayed list is replaced as a whole, so notifyDataSetChanged is used instead
                // of per-item notices.
                filteredNewOrderDetailList = (ArrayList<NewOrderDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the five text views of one detail row, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView product_name;
        TextView product_reference;
        TextView product_quantity;
        TextView product_amount;
        TextView product_discount;

        ViewHolder(View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.product_name);
            product_reference = itemView.findViewById(R.id.product_reference);
            product_quantity = itemView.findViewById(R.id.product_quantity);
            product_amount = itemView.findViewById(R.id.product_amount);
            product_discount = itemView.findViewById(R.id.product_discount);
        }
    }

    public interface ActionCallback{
        void onEdit(NewOrderDetail newOrderDetail);
    }

}
