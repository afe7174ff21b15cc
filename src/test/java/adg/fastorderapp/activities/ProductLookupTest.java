/*
 * Drives the product screen reached from the home card: a lookup typed the way a scanner sends it,
 * an empty search, a known and then an unknown reference, a pick from the product list and the
 * camera button, checking the fields and warehouse rows built from the server's seed data. Each
 * test logs in through products, and waits for the progress bar to clear before it reads any view.
 * The two static text helpers at the end read a TextView's text from an activity or from a row
 * view, and ProductPcaTest imports them.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;

import adg.fastorderapp.R;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Product lookup, the product list and the camera scan, from the home screen's products card. */
public class ProductLookupTest extends ProductTestBase {

    @Test
    public void lookupShowsProductAndWarehouseRows() {
        ProductActivity product = products("ANA", "1234");
        // A scanner types the code followed by Enter, which starts the search.
        type(product, R.id.searchEditText, "arz-001\n");
        // The newline in the typed text starts the search by itself, so only the wait is needed
        // and btnSearch is never clicked, unlike lookup.
        waitForLookup(product);

        assertEquals("ARROZ SELECTO 5 LB", text(product, R.id.product_name));
        assertEquals("7460001000011 / REF: ARZ-001", text(product, R.id.product_reference));
        assertEquals("LA FINCA", text(product, R.id.product_brand));
        assertEquals("UND", text(product, R.id.product_unit));
        assertEquals("250.00", text(product, R.id.product_price)); // ANA's price level 1
        assertEquals("ALIMENTOS (GRANOS)", text(product, R.id.product_classification));
        // ARZ-001 is stocked in two warehouses, so the adapter holds exactly two rows, central
        // first.
        RecyclerView rows = product.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        View central = row(rows, 0);
        assertEquals("[01] Almacén central", text(central, R.id.warehouse_name));
        assertEquals("110.00", text(central, R.id.available)); // 120 in stock - 10 reserved
        assertEquals("8.50", text(central, R.id.average_text));
        // The five PCA fields are joined into one string so that a mismatch shows every value at
        // once; the seeded numbers fit total = depth × face × height + display, here 4 × 3 × 2 +
        // 24 = 48.
        assertEquals("4 3 2 24 48", text(central, R.id.depth_text) + " " + text(central, R.id.face_text) + " "
                + text(central, R.id.height_text) + " " + text(central, R.id.display_text) + " "
                + text(central, R.id.total_text));
        assertEquals("[02] Almacén norte", text(row(rows, 1), R.id.warehouse_name));
    }

    @Test
    public void emptySearchAlertsAndUnknownReferenceShowsEmptyLayout() {
        ProductActivity product = products("ANA", "1234");
        // With the search field left empty, the search button shows the invalid-data dialog
        // instead of starting a lookup.
        click(product, R.id.btnSearch);
        assertEquals(product.getString(R.string.invalid_data_message), dialogMessage());

        // A known reference first makes the details layout visible, so the checks after the
        // unknown reference prove that a failed lookup hides it.
        lookup(product, "JAB-003");
        assertEquals(View.VISIBLE, product.findViewById(R.id.product_details_layout).getVisibility());
        lookup(product, "NO-EXISTE");
        assertEquals(View.VISIBLE, product.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.INVISIBLE, product.findViewById(R.id.product_details_layout).getVisibility());
        // The name is cleared as well, so JAB-003's name does not linger behind the empty layout.
        assertEquals("", text(product, R.id.product_name));
    }

    @Test
    public void listPickLooksProductUp() {
        ProductActivity product = products("LUIS", "abcd");
        click(product, R.id.btnGoToSearchList);
        ProductListActivity list = next(product, ProductListActivity.class);
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("aceite", true);
        RecyclerView found = list.findViewById(R.id.recyclerView);
        // The wait only ensures that the search has answered; the exact count of one is asserted
        // after it, so the check does not race the load.
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("ACE-002", text(row(found, 0), R.id.product_reference));

        // Tapping the row opens a fresh ProductActivity that runs the lookup itself, which is why
        // it is waited on before its fields are read.
        row(found, 0).performClick();
        ProductActivity picked = next(list, ProductActivity.class);
        waitForLookup(picked);
        assertEquals("ACEITE VEGETAL 1 LT", text(picked, R.id.product_name));
        assertEquals("175.00", text(picked, R.id.product_price)); // LUIS's price level 2
    }

    @Test
    public void cameraScanShowsErrorWhenDetectorIsNotOperational() {
        ProductActivity product = products("ANA", "1234");
        // The test relies on the barcode detector not being operational in this run; the error
        // dialog appears and the product layout stays in place of the camera view.
        click(product, R.id.btnCamera);
        assertEquals(product.getString(R.string.camera_error_message), dialogMessage());
        assertEquals(View.GONE, product.findViewById(R.id.camera_view_layout).getVisibility());
        assertEquals(View.VISIBLE, product.findViewById(R.id.product_layout).getVisibility());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView; it is
     * package-private and static so other tests in this package can import it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches only below the given view, so the same id can be read from each warehouse row
     * separately.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
