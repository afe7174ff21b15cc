package adg.fastorderapp.activities;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The product screen reached from the home card, and a lookup on it. */
public abstract class ProductTestBase extends JobTestBase {

    protected ProductActivity products(String user, String password) {
        MainActivityVertical home = login(user, password);
        click(home, R.id.card_view_products_layout);
        return next(home, ProductActivity.class);
    }

    /** Types the criteria, presses search and waits until the lookup ends. */
    protected static void lookup(ProductActivity activity, String criteria) {
        type(activity, R.id.searchEditText, criteria);
        click(activity, R.id.btnSearch);
        waitForLookup(activity);
    }

    /** The row at the position, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void waitForLookup(ProductActivity activity) {
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }
}
