/*
 * Lists the stock held for products in each warehouse, one row per ProductWarehouse, with a text
 * filter. set supplies the full list, the Filter from getFilter narrows it by warehouse or product
 * text, and publishResults makes the narrowed list the displayed one. Binding, item count, clicks
 * and get all index the displayed list. A tap hands the displayed record to ActionCallback.onEdit.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.utils.MathUtils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductWarehouseAdapter extends RecyclerView.Adapter<ProductWarehouseAdapter.ViewHolder> implements Filterable {

    /**
     * Full list searched by the filter; set makes filteredProductWarehouses point at this same
     * object.
     */
    private ArrayList<ProductWarehouse> productWarehouses = new ArrayList<>();
    private ArrayList<ProductWarehouse> filteredProductWarehouses = new ArrayList<>();
    private final ActionCallback callback;

    public ProductWarehouseAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_product_warehouse, parent, false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(view -> {
            // Read at tap time because the holder is recycled across rows; NO_POSITION during a
            // pending change is ignored so no index of -1 reaches the list.
            int position = vh.getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredProductWarehouses.get(position));
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        ProductWarehouse productWarehouse = filteredProductWarehouses.get(pos);
        // Available stock is in-stock minus reserved, so it can be negative: 10 in stock with 12
        // reserved gives -2.
        double available = productWarehouse.getIn_stock() - productWarehouse.getReserved();

        // The warehouse label has the form "[code] name", for example "[01] Central".
        holder.warehouse_name.setText("[" + productWarehouse.getWarehouse_code() + "] "  + productWarehouse.getWarehouse_name());

        holder.available.setText(MathUtils.round2Decimals(available));
        holder.average_text.setText(MathUtils.round2Decimals(productWarehouse.getAverage_daily_sales()));

        // Every branch sets a color, one for positive, one for negative and one for exactly zero,
        // so a recycled holder never keeps the color of the row it showed before. With the -2
        // above, the negative color is used.
        if (available > 0.00)      holder.available.setTextColor(Color.parseColor("#43A047"));
        else if (available < 0.00) holder.available.setTextColor(Color.parseColor("#B71C1C"));
        else                       holder.available.setTextColor(Color.parseColor("#263238"));

        // Average daily sales follow the same three-way rule, sharing the negative and zero colors
        // with the available figure but using their own color for positive values.
        if (productWarehouse.getAverage_daily_sales() > 0.00)      holder.average_text.setTextColor(Color.parseColor("#1565C0"));
        else if (productWarehouse.getAverage_daily_sales() < 0.00) holder.average_text.setTextColor(Color.parseColor("#B71C1C"));
        else                                                       holder.average_text.setTextColor(Color.parseColor("#263238"));

        // Each shelf figure is turned into text with String.valueOf; passing a number straight to
        // setText would not show the number.
        holder.depth_text.setText(String.valueOf(productWarehouse.getDepth()));
        holder.face_text.setText(String.valueOf(productWarehouse.getFace()));
        holder.height_text.setText(String.valueOf(productWarehouse.getHeight()));
        holder.display_text.setText(String.valueOf(productWarehouse.getDisplay()));
        holder.total_text.setText(String.valueOf(productWarehouse.getTotal()));
    }

    @Override
    public int getItemCount() {
        return filteredProductWarehouses.size();
    }

    public ProductWarehouse get(int i) {
        // The index is a displayed position, so after filtering it refers to the narrowed list.
        return filteredProductWarehouses.get(i);
    }

    public void set(ArrayList<ProductWarehouse> productWarehouses) {
        this.productWarehouses = productWarehouses;
        this.filteredProductWarehouses = productWarehouses;
        notifyDataSetChanged();
    }

    public void clear() {
        int l = filteredProductWarehouses.size();
        filteredProductWarehouses.clear();
        // The count is taken before clearing so the removed range covers every row that was shown.
        notifyItemRangeRemoved(0, l);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lower-casing the query and each field makes the search case-insensitive: "cen"
                // matches a warehouse named "Central" or a product whose reference contains "CEN".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<ProductWarehouse> filteredList;
                if (charString.isEmpty()) {
                    // An empty query restores the full list itself, not a copy.
                    filteredList = productWarehouses;
                } else {
                    filteredList = new ArrayList<>();
                    for (ProductWarehouse productWarehouse : productWarehouses) {
                        if (productWarehouse.getWarehouse_code().toLowerCase().contains(charString) ||
                            productWarehouse.getWarehouse_name().toLowerCase().contains(charString) ||
                            productWarehouse.getReference().toLowerCase().contains(charString) ||
                            productWarehouse.getProduct_name().toLowerCase().contains(charString) ||
                            productWarehouse.getParent_reference().toLowerCase().contains(charString)
                        ) {
                            filteredList.add(productWarehouse);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, which is where the displayed list is
                // swapped and observers are notified.
                filteredProductWarehouses = (ArrayList<ProductWarehouse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(ProductWarehouse productWarehouse);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView warehouse_name;
        TextView available;
        TextView average_text;
        TextView depth_text;
        TextView face_text;
        TextView height_text;
        TextView display_text;
        TextView total_text;

        ViewHolder(View v) {
            super(v);
            warehouse_name = v.findViewById(R.id.warehouse_name);
            available = v.findViewById(R.id.available);
            average_text = v.findViewById(R.id.average_text);
            depth_text = v.findViewById(R.id.depth_text);
            face_text = v.findViewById(R.id.face_text);
            height_text = v.findViewById(R.id.height_text);
            display_text = v.findViewById(R.id.display_text);
            total_text = v.findViewById(R.id.total_text);
        }
    }
}
