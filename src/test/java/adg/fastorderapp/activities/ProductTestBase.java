package adg.fastorderapp.activities;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;

import android.view.View;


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

    protected static void waitForLookup(ProductActivity activity) {
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }
}
