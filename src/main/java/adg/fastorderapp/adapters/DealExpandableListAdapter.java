/*
 * Children are found by looking up the group's Deal object in the map, so the map keys must match
 * the list entries under Deal's equals and hashCode. Ids are plain positions and are declared
 * unstable. Row views are reused through convertView, and only their text is rebound on each call.
 */
package adg.fastorderapp.adapters;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.Deal;
import adg.fastorderapp.entities.DealDetail;
import adg.fastorderapp.utils.MathUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the deals of a product as groups, each with its details as children. Group i is
 * deals.get(i), so the caller can index its own list with the group position.
 */
public class DealExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list and map are stored as given, with no copy made here.
     */
    private final ArrayList<Deal> deals;
    /**
     * Lookups in this map use the Deal objects taken from deals, not deal codes.
     */
    private final HashMap<Deal, ArrayList<DealDetail>> dealsDetails;

    public DealExpandableListAdapter(ArrayList<Deal> deals, HashMap<Deal, ArrayList<DealDetail>> dealsDetails) {
        this.deals = deals;
        this.dealsDetails = dealsDetails;
    }

    /**
     * A deal with no entry in the map counts as having no details.
     */
    private ArrayList<DealDetail> getDetails(int groupPosition) {
        // HashMap.get returns null for a missing key. The empty list then gives getChildrenCount a
        // count of 0 rather than a NullPointerException.
        ArrayList<DealDetail> details = dealsDetails.get(deals.get(groupPosition));
        return details != null ? details : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return deals.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getDetails(groupPosition).size();
    }

    @Override
    public Deal getGroup(int groupPosition) {
        return deals.get(groupPosition);
    }

    @Override
    public DealDetail getChild(int groupPosition, int childPosition) {
        // A childPosition at or past the group's detail count throws IndexOutOfBoundsException.
        // The list view asks only for positions below getChildrenCount.
        return getDetails(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so a group's id changes whenever the deals list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of group 0 and of group 1 both have id
        // 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no row is offered for reuse. attachToRoot is false
            // because the list view adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_group_item, parent, false);
        }
        Deal deal = getGroup(groupPosition);

        TextView deal_code = convertView.findViewById(R.id.deal_code);
        TextView deal_quantity = convertView.findViewById(R.id.deal_quantity);
        TextView deal_expiration_date = convertView.findViewById(R.id.deal_expiration_date);

        // The deal code is shown as stored, after a fixed label.
        deal_code.setText("Promoción #" + deal.getCode());
        // The deal quantity is the amount of the product that one deal takes; the screen
        // multiplies it by the typed quantity.
        deal_quantity.setText("Cantidad: " + MathUtils.round2Decimals(deal.getProduct_quantity()));
        // A deal with no expiration date still shows the label, with nothing after it.
        deal_expiration_date.setText("Vence: " + (deal.getExpiration_date() != null ? deal.getExpiration_date() : ""));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_detail_item, parent, false);
        }
        DealDetail dealDetail = getChild(groupPosition, childPosition);

        TextView detail_product = convertView.findViewById(R.id.detail_product);
        TextView detail_quantity = convertView.findViewById(R.id.detail_quantity);
        TextView detail_price = convertView.findViewById(R.id.detail_price);

        detail_product.setText("[" + dealDetail.getProduct_reference() + "] " + dealDetail.getProduct_name());
        // Detail quantity and price are formatted with the same two-decimal rounding as the group
        // quantity.
        detail_quantity.setText("Cantidad: " + MathUtils.round2Decimals(dealDetail.getProduct_quantity()));
        detail_price.setText("Precio: " + MathUtils.round2Decimals(dealDetail.getProduct_price()));

        return convertView;
    }

    /**
     * Child rows only show the details; they take no action.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
