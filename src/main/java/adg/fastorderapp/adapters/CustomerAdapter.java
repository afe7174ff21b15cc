/*
 * Shows a searchable list of customers in a RecyclerView and hands the tapped customer to an
 * ActionCallback. Two lists are kept: a master list that searches run over, and a displayed list
 * that every position refers to. setCustomers points both at the given list. getFilter narrows the
 * displayed list to customers whose code, name, address or phone contain the query. Binding, row
 * taps and getCustomer all read the displayed list, so a position always means a row as it is
 * currently shown.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Customer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> implements Filterable {

    /**
     * Receives the customer behind a tapped row; it is fixed at construction.
     */
    private final ActionCallback callback;
    /**
     * customers is what filtering searches; filteredCustomers is what the list shows and what
     * every adapter position indexes.
     */
    private ArrayList<Customer> customers = new ArrayList<>();
    private ArrayList<Customer> filteredCustomers = new ArrayList<>();

    public CustomerAdapter(final ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_customer, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder, not on every bind, and the position is read at
        // tap time, so a recycled holder reports the row it currently shows.
        view.setOnClickListener(v -> {
            int position = viewHolder.getAbsoluteAdapterPosition();
            // NO_POSITION comes back while the holder's row is being removed or the holder is
            // detached, so such a tap is ignored rather than indexing the list.
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredCustomers.get(position));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Customer customer = filteredCustomers.get(position);
        holder.customer_name.setText(customer.getCustomer_code() + " - " + customer.getName());
        holder.address.setText(customer.getAddress());
        holder.phone.setText(customer.getPhone_numbers());
    }

    @Override
    public int getItemCount() {
        return filteredCustomers.size();
    }

    public Customer getCustomer(int position) {
        return filteredCustomers.get(position);
    }

    /**
     * Afterwards both fields refer to the same list object, so any earlier filter is dropped and
     * the full list is shown.
     */
    public void setCustomers(ArrayList<Customer> customers) {
        this.customers = customers;
        this.filteredCustomers = customers;
        this.notifyDataSetChanged();
    }

    /**
     * The size is read before clearing so the removal notice covers exactly the rows that were
     * shown; for example, 7 rows gives notifyItemRangeRemoved(0, 7).
     */
    public void clear() {
        final int size = filteredCustomers.size();
        filteredCustomers.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The match is a case-insensitive substring test: the query "ab" matches a
                // customer whose code is "AB12". Each searched getter must return a non-null
                // value, because toLowerCase is called on it. An empty query returns the master
                // list object itself, not a copy.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Customer> filteredList;
                if (charString.isEmpty()) {
                    filteredList = customers;
                } else {
                    filteredList = new ArrayList<>();
                    for (Customer customer : customers) {
                        if (
                                customer.getCustomer_code().toLowerCase().contains(charString)
                                        || customer.getName().toLowerCase().contains(charString)
                                        || customer.getAddress().toLowerCase().contains(charString)
                                        || customer.getPhone_numbers().toLowerCase().contains(charString)
                        ) {
                            filteredList.add(customer);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the UI thread after performFiltering has run on a worker
                // thread. Swapping the reference and then calling notifyDataSetChanged redraws
                // every visible row.
                filteredCustomers = (ArrayList<Customer>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the three text views of list_row_customer so that binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView customer_name;
        TextView address;
        TextView phone;

        ViewHolder(View itemView) {
            super(itemView);
            customer_name = itemView.findViewById(R.id.customer_name);
            address = itemView.findViewById(R.id.address);
            phone = itemView.findViewById(R.id.phone);
        }
    }

    public interface ActionCallback{
        void onEdit(Customer customer);
    }

}
