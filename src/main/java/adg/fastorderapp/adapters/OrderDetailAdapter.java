/*
 * Lists the detail lines (OrderDetail) of an order in a RecyclerView and passes the tapped line to
 * an ActionCallback. Each row shows the product name, reference, quantity, amount and discount.
 * The master list is what the filter searches. The displayed list, which setOrderDetails first
 * makes the same list, backs binding, taps and getOrderDetail. Searching keeps the lines whose
 * product code, reference or name contain the query, ignoring case, and an empty query brings back
 * the full list.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.OrderDetail;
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

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> implements Filterable {

    /**
     * Gets the line behind a tapped row; it is set once in the constructor.
     */
    private final ActionCallback callback;
    /**
     * orderDetailList is searched; filteredOrderDetailList is displayed and indexed by every
     * position.
     */
    private ArrayList<OrderDetail> orderDetailList = new ArrayList<>();
    private ArrayList<OrderDetail> filteredOrderDetailList = new ArrayList<>();

    public OrderDetailAdapter(final ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_order_detail, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Attached once per holder; the position is looked up on each tap, so recycling cannot
        // send the wrong line.
        view.setOnClickListener(v -> {
            int position = viewHolder.getAbsoluteAdapterPosition();
            // Taps are skipped while the holder has no adapter position, as happens during a
            // removal.
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredOrderDetailList.get(position));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OrderDetail orderDetail = filteredOrderDetailList.get(position);
        holder.product_name.setText(orderDetail.getProduct_name());
        holder.product_reference.setText(orderDetail.getProduct_reference());
        // Quantity, amount and discount percent go through MathUtils.round2Decimals before
        // display. The product code is searchable but is not shown in the row.
        holder.product_quantity.setText(MathUtils.round2Decimals(orderDetail.getQuantity()));
        holder.product_amount.setText(MathUtils.round2Decimals(orderDetail.getAmount()));
        holder.product_discount.setText(MathUtils.round2Decimals(orderDetail.getDiscount_percent()));
    }

    @Override
    public int getItemCount() {
        return filteredOrderDetailList.size();
    }

    public OrderDetail getOrderDetail(int position) {
        return filteredOrderDetailList.get(position);
    }

    /**
     * The master and displayed fields now refer to one list, so any earlier search is dropped.
     */
    public void setOrderDetails(ArrayList<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
        this.filteredOrderDetailList = orderDetailList;
        this.notifyDataSetChanged();
    }

    /**
     * Reading the size first lets the removal notice match the rows that were shown; for example,
     * 6 lines gives notifyItemRangeRemoved(0, 6).
     */
    public void clear() {
        final int size = filteredOrderDetailList.size();
        filteredOrderDetailList.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Both sides are lowercased before the substring test, so "pl" matches the
                // reference "PL-200". The code, reference and name getters must not return null,
                // because toLowerCase is applied to each of them.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<OrderDetail> filteredList;
                // With an empty query the master list object itself becomes the result, so every
                // line is shown again.
                if (charString.isEmpty()) {
                    filteredList = orderDetailList;
                } else {
                    filteredList = new ArrayList<>();
                    for (OrderDetail orderDetail : orderDetailList) {
                        if (
                                orderDetail.getProduct_code().toLowerCase().contains(charString)
                                        || orderDetail.getProduct_reference().toLowerCase().contains(charString)
                                        || orderDetail.getProduct_name().toLowerCase().contains(charString)
                        ) {
                            filteredList.add(orderDetail);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Called on the UI thread with the list built in performFiltering. Replacing the
                // whole list is followed by a full refresh rather than per-item notices.
                filteredOrderDetailList = (ArrayList<OrderDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the five text views of one row, found once per holder.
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
        void onEdit(OrderDetail orderDetail);
    }

}
