/*
 * Shows a list of products in a RecyclerView, with a text filter that narrows the visible rows by
 * code, name or reference. A caller hands the full list to setProducts, the Filter from getFilter
 * builds a narrowed list from it, and publishResults swaps that in as the displayed list. Every
 * position the RecyclerView uses, for binding, counting, clicks and getProduct, indexes the
 * displayed list, not the full one. Tapping a row passes the displayed product to the
 * ActionCallback.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.utils.MathUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> implements Filterable {

    /**
     * Full list that filtering searches; the rows on screen come from filteredProducts.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<Product> filteredProducts = new ArrayList<>();
    private final ActionCallback callback;

    public ProductAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_product, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The position is read at tap time rather than captured here, because a holder is reused
        // for different rows; NO_POSITION appears while a change is pending and is skipped so get
        // is never called with -1.
        v.setOnClickListener(view -> {
            int position = vh.getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION) callback.onEdit(filteredProducts.get(position));
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        Product product = filteredProducts.get(pos);

        viewHolder.product_name.setText(product.getProduct_code() + " - " + product.getName());
        viewHolder.product_reference.setText(product.getReference());
        viewHolder.product_brand.setText("Marca: "  + product.getBrand_name());
        viewHolder.product_unit.setText(product.getUnit_name());
        viewHolder.product_price.setText( "RD$ " +  MathUtils.round2Decimals(product.getPrice_to_use()));
    }

    @Override
    public int getItemCount() {
        return filteredProducts.size();
    }

    public Product getProduct(int i) {
        return filteredProducts.get(i);
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
        // Both fields point at the same list, the caller's own object, until a non-empty filter
        // replaces filteredProducts.
        this.filteredProducts = products;
        notifyDataSetChanged();
    }

    public void clear() {
        int l = filteredProducts.size();
        filteredProducts.clear();
        // Removal is reported with the size read before clearing; reading it afterwards would
        // always give zero.
        notifyItemRangeRemoved(0, l);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test: a query "Cab" becomes "cab" and
                // keeps a product named "Cable" or one whose reference contains "CAB".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Product> filteredList;
                if (charString.isEmpty()) {
                    // An empty query shows the full list again, the same object rather than a
                    // copy.
                    filteredList = products;
                } else {
                    filteredList = new ArrayList<>();
                    for (Product product : products) {
                        if (product.getProduct_code().toLowerCase().contains(charString) || product.getName().toLowerCase().contains(charString) || product.getReference().toLowerCase().contains(charString)) {
                            filteredList.add(product);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(Product product);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView product_name;
        TextView product_reference;
        TextView product_brand;
        TextView product_unit;
        TextView product_price;

        ViewHolder(View v) {
            super(v);
            product_name = v.findViewById(R.id.product_name);
            product_reference = v.findViewById(R.id.product_reference);
            product_brand = v.findViewById(R.id.product_brand);
            product_unit = v.findViewById(R.id.product_unit);
            product_price = v.findViewById(R.id.product_price);
        }
    }
}
