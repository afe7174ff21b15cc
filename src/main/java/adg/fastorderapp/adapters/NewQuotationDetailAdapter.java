/*
 * Lists the detail lines (NewQuotationDetail) of a quotation in a RecyclerView and passes the
 * tapped line to an ActionCallback. It reuses the order detail row layout, so its holder looks up
 * that layout's view ids. A master list and a displayed list are kept. setNewOrderDetails points
 * both at one list. getFilter narrows the displayed list to lines whose product code, reference or
 * name contain the query. Binding, taps and getNewOrderDetail all read the displayed list.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.NewQuotationDetail;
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

public class NewQuotationDetailAdapter extends RecyclerView.Adapter<NewQuotationDetailAdapter.ViewHolder> implements Filterable {

    /**
     * Called with the quotation line behind a tapped row; it never changes after construction.
     */
    private final ActionCallback callback;
    /**
     * The first list is what searches run over; the second is what is shown and what all positions
     * index.
     */
    private ArrayList<NewQuotationDetail> newOrderDetailList = new ArrayList<>();
    private ArrayList<NewQuotationDetail> filteredNewOrderDetailList = new ArrayList<>();

    public NewQuotationDetailAdapter(final ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // list_row_order_detail is inflated here as well, so the ViewHolder ids below must match
        // that layout.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_order_detail, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is created once per holder and the position is looked up on each tap, which
        // keeps it correct after recycling or list changes.
        view.setOnClickListener(v -> {
            int position = viewHolder.getAbsoluteAdapterPosition();
            // A NO_POSITION result means the row is gone or not yet laid out, and the tap is then
            // ignored.
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredNewOrderDetailList.get(position));
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NewQuotationDetail newOrderDetail = filteredNewOrderDetailList.get(position);
        holder.product_name.setText(newOrderDetail.getProduct_name());
        holder.product_reference.setText(newOrderDetail.getProduct_reference());
        // The numeric fields are formatted through MathUtils.round2Decimals before being set as
        // text.
        holder.product_quantity.setText(MathUtils.round2Decimals(newOrderDetail.getQuantity()));
        holder.product_amount.setText(MathUtils.round2Decimals(newOrderDetail.getAmount()));
        holder.product_discount.setText(MathUtils.round2Decimals(newOrderDetail.getDiscount_percent()));
    }

    @Override
    public int getItemCount() {
        return filteredNewOrderDetailList.size();
    }

    public NewQuotationDetail getNewOrderDetail(int position) {
        return filteredNewOrderDetailList.get(position);
    }

    /**
     * After this call the master and displayed fields refer to one list, so a previous search no
     * longer applies.
     */
    public void setNewOrderDetails(ArrayList<NewQuotationDetail> newOrderDetailList) {
        this.newOrderDetailList = newOrderDetailList;
        this.filteredNewOrderDetailList = newOrderDetailList;
        this.notifyDataSetChanged();
    }

    /**
     * The size is taken first, because clearing would make it zero. For example, 3 lines shown
     * gives notifyItemRangeRemoved(0, 3).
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
                // The match is a case-insensitive substring test on the product code, reference
                // and name. The query "caja" matches the name "Caja 12". Each of those getters
                // must return a non-null value, because toLowerCase is applied to it.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<NewQuotationDetail> filteredList;
                // An empty query hands back the master list object itself, which shows every line
                // again.
                if (charString.isEmpty()) {
                    filteredList = newOrderDetailList;
                } else {
                    filteredList = new ArrayList<>();
                    for (NewQuotationDetail newOrderDetail : newOrderDetailList) {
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
                // Filter calls this on the UI thread with the list built on the worker thread.
                // That list becomes the displayed list and the whole view is refreshed.
                filteredNewOrderDetailList = (ArrayList<NewQuotationDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps references to the five text views so that each bind only sets text.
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
        void onEdit(NewQuotationDetail newQuotationDetail);
    }

}
