/*
 * Shows a searchable list of orders in a RecyclerView and passes the tapped order to an
 * ActionCallback. Each row combines customer code and name, the order code, the date, seller code
 * and name, the amount and a payment-type label. A master list feeds the filter. The displayed
 * list, which setOrders initially makes the same list, drives binding, taps and getOrder. The
 * filter matches the query against the customer code and name, the order code, and the seller code
 * and name.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Order;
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

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements Filterable {

    /**
     * Receives the order behind a tapped row; it is assigned once.
     */
    private final ActionCallback callback;
    /**
     * orders is searched by getFilter; filteredOrders is what is shown and what positions refer
     * to.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    private ArrayList<Order> filteredOrders = new ArrayList<>();

    public OrderAdapter(final ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_order, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The position is read at tap time, so a recycled holder reports its current row.
        view.setOnClickListener(v -> {
            int position = viewHolder.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder's row is not in the adapter at that moment, so the tap
            // does nothing.
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredOrders.get(position));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Order order = filteredOrders.get(position);
        // Code and name are joined with " - ", so code "C01" and name "Store" show as "C01 -
        // Store". The seller line below is built the same way.
        holder.customer_name.setText(order.getCustomer_code() + " - " + order.getCustomer_name());
        holder.order_code.setText(order.getOrder_code());
        // The date is turned into text with String.valueOf, whatever type getOrder_date returns.
        holder.date.setText(String.valueOf(order.getOrder_date()));
        holder.seller.setText(order.getSeller_code() + " - " + order.getSeller_name());
        holder.amount.setText(MathUtils.round2Decimals(order.getAmount()));
        // Type 1 is shown as "Crédito" and type 2 as "Contado". Any other value leaves the type
        // view untouched in this bind.
        if (order.getType() == 1) {
            holder.type.setText("Crédito");
        } else if (order.getType() == 2) {
            holder.type.setText("Contado");
        }
    }

    @Override
    public int getItemCount() {
        return filteredOrders.size();
    }

    public Order getOrder(int position) {
        return filteredOrders.get(position);
    }

    /**
     * Both fields now refer to one list, so the full list is shown and any earlier search is
     * discarded.
     */
    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
        this.filteredOrders = orders;
        this.notifyDataSetChanged();
    }

    /**
     * The size is captured before clearing so the removal notice covers all shown rows; for
     * example, 5 orders gives notifyItemRangeRemoved(0, 5).
     */
    public void clear() {
        final int size = filteredOrders.size();
        filteredOrders.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The date, amount and type are not searched. The query "ven" lowercased matches a
                // seller named "Ventas". Each of the five searched getters must return a non-null
                // value, because toLowerCase is called on it. An empty query returns the master
                // list itself.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Order> filteredList;
                if (charString.isEmpty()) {
                    filteredList = orders;
                } else {
                    filteredList = new ArrayList<>();
                    for (Order order : orders) {
                        if (
                                order.getCustomer_code().toLowerCase().contains(charString)
                                        || order.getCustomer_name().toLowerCase().contains(charString)
                                        || order.getOrder_code().toLowerCase().contains(charString)
                                        || order.getSeller_code().toLowerCase().contains(charString)
                                        || order.getSeller_name().toLowerCase().contains(charString)
                        ) {
                            filteredList.add(order);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread after the background filtering step. The displayed
                // list is swapped as a whole, and every row is then redrawn.
                filteredOrders = (ArrayList<Order>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the six text views of list_row_order so that binding avoids repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView customer_name;
        TextView order_code;
        TextView date;
        TextView seller;
        TextView type;
        TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            customer_name = itemView.findViewById(R.id.customer_name);
            order_code = itemView.findViewById(R.id.order_code);
            date = itemView.findViewById(R.id.date);
            seller = itemView.findViewById(R.id.seller);
            type = itemView.findViewById(R.id.type);
            amount = itemView.findViewById(R.id.amount);
        }
    }

    public interface ActionCallback{
        void onEdit(Order order);
    }

}
