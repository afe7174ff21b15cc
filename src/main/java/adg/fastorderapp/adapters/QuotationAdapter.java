/*
 * Shows quotations as order rows in a RecyclerView, with a text filter over customer, seller and
 * order code. setOrders gives the full list, the Filter from getFilter builds a narrowed list from
 * it, and publishResults makes that the displayed list. All positions used for binding, counting,
 * clicks and getOrder index the displayed list. Tapping a row sends that quotation to
 * ActionCallback.onEdit.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Quotation;
import adg.fastorderapp.utils.MathUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.ViewHolder> implements Filterable {

    /**
     * Full list the filter searches; after setOrders, filteredOrders is this same list object
     * until a non-empty filter replaces it.
     */
    private ArrayList<Quotation> orders = new ArrayList<>();
    private ArrayList<Quotation> filteredOrders = new ArrayList<>();
    private final ActionCallback callback;

    public QuotationAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_order, parent, false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(view -> {
            // Position is taken when the tap happens, because the holder is recycled; NO_POSITION
            // during a pending change is skipped.
            int position = vh.getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredOrders.get(position));
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        Quotation order = filteredOrders.get(pos);

        // Customer and seller are each shown as "code - name", joined with a spaced dash.
        viewHolder.customer_name.setText(order.getCustomer_code() + " - " + order.getCustomer_name());
        viewHolder.order_code.setText(order.getOrder_code());
        viewHolder.date.setText(String.valueOf(order.getOrder_date()));
        viewHolder.seller.setText(order.getSeller_code() + " - " + order.getSeller_name());
        viewHolder.amount.setText(MathUtils.round2Decimals(order.getAmount()));

        // The numeric type is shown as a label: 1 gives "Crédito" and 2 gives "Contado".
        if (order.getType() == 1) {
            viewHolder.type.setText("Crédito");
        } else if (order.getType() == 2) {
            viewHolder.type.setText("Contado");
        }
    }

    @Override
    public int getItemCount() {
        return filteredOrders.size();
    }

    public Quotation getOrder(int i) {
        // The index is a displayed position, so after filtering it refers to the narrowed list
        // rather than the full one.
        return filteredOrders.get(i);
    }

    public void setOrders(ArrayList<Quotation> orders) {
        this.orders = orders;
        this.filteredOrders = orders;
        notifyDataSetChanged();
    }

    public void clear() {
        int l = filteredOrders.size();
        filteredOrders.clear();
        // The row count is read before clearing so the removal notice covers every row that was
        // shown.
        notifyItemRangeRemoved(0, l);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query and each searched field are lower-cased, so "ana" matches a customer
                // named "ANA"; date, amount and type are not searched.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Quotation> filteredList;
                if (charString.isEmpty()) {
                    // An empty query brings back the full list itself, not a copy.
                    filteredList = orders;
                } else {
                    filteredList = new ArrayList<>();
                    for (Quotation order : orders) {
                        if (
                            order.getCustomer_code().toLowerCase().contains(charString) ||
                            order.getCustomer_name().toLowerCase().contains(charString) ||
                            order.getOrder_code().toLowerCase().contains(charString) ||
                            order.getSeller_code().toLowerCase().contains(charString) ||
                            order.getSeller_name().toLowerCase().contains(charString)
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
                // The cast holds because performFiltering always stores an ArrayList<Quotation> in
                // values; this swap and the notify run on the UI thread.
                filteredOrders = (ArrayList<Quotation>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(Quotation order);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView customer_name;
        TextView order_code;
        TextView date;
        TextView seller;
        TextView type;
        TextView amount;

        ViewHolder(View v) {
            // Views are looked up once per holder, so binding a recycled row only sets text.
            super(v);
            customer_name = v.findViewById(R.id.customer_name);
            order_code = v.findViewById(R.id.order_code);
            date = v.findViewById(R.id.date);
            seller = v.findViewById(R.id.seller);
            type = v.findViewById(R.id.type);
            amount = v.findViewById(R.id.amount);
        }
    }
}
