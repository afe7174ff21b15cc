/*
 * Checks the PCA edit screen opened from a warehouse row of ANA's ARZ-001 lookup: the total
 * recomputed as fields are typed, the save that reaches ApiServer's stored data and comes back in
 * the next lookup, and a value too large for an int that blocks saving. pca holds the shared path
 * from login to the edit screen, and text comes from ProductLookupTest.
 */
package adg.fastorderapp.activities;

import static adg.fastorderapp.activities.ProductLookupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.R;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiServer;

/** PCA edit: a warehouse row of the lookup, edited, saved on the server and shown by the next lookup. */
public class ProductPcaTest extends ProductTestBase {

    /** ANA's lookup of ARZ-001, and the PCA screen of its warehouse row. */
    private ProductPcaActivity pca(int warehouseRow) {
        ProductActivity product = products("ANA", "1234");
        lookup(product, "ARZ-001");
        // Row 0 is warehouse [01] central and row 1 is [02] norte, in the order the lookup lists
        // them.
        row(product.findViewById(R.id.recyclerView), warehouseRow).performClick();
        return next(product, ProductPcaActivity.class);
    }

    @Test
    public void pcaSaveReachesServerAndNextLookupShowsIt() throws Exception {
        ProductPcaActivity pca = pca(1);
        assertEquals("[02] Almacén norte", text(pca, R.id.warehouse_text));

        type(pca, R.id.depth_text, "3");
        type(pca, R.id.face_text, "4");
        type(pca, R.id.height_text, "2");
        type(pca, R.id.display_text, "5");
        // The total follows depth × face × height + display: 3 × 4 × 2 + 5 = 29.
        assertEquals("29", text(pca, R.id.total_text));
        type(pca, R.id.face_text, "");
        // An empty face field counts as zero, so the product drops out: 3 × 0 × 2 + 5 = 5.
        assertEquals("5", text(pca, R.id.total_text));
        // Face is restored so that the values saved below are 3, 4, 2 and 5.
        type(pca, R.id.face_text, "4");

        shadowOf(pca).clickMenuItem(R.id.save);
        // Save asks for confirmation first; btnYes accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // After saving, the app goes back to a new ProductActivity that looks the product up
        // again, so the wait comes before its rows are read.
        ProductActivity back = next(pca, ProductActivity.class);
        waitForLookup(back);

        // Index 1 of the server's stock array is the north warehouse record, the one the edited
        // row came from.
        JSONObject saved = ApiServer.data().getJSONArray("stock").getJSONObject(1);
        assertEquals("ARZ-001 02 3 4 2 5", saved.getString("prod_referencia") + " " + saved.getString("alma_codigo")
                + " " + saved.getInt("profundidad") + " " + saved.getInt("cara") + " " + saved.getInt("altura")
                + " " + saved.getInt("exhibicion"));
        RecyclerView rows = back.findViewById(R.id.recyclerView);
        View north = row(rows, 1);
        assertEquals("[02] Almacén norte", text(north, R.id.warehouse_name));
        assertEquals("3 4 2 5 29", text(north, R.id.depth_text) + " " + text(north, R.id.face_text) + " "
                + text(north, R.id.height_text) + " " + text(north, R.id.display_text) + " "
                + text(north, R.id.total_text));
    }

    @Test
    public void numberTooLargeForAnIntShowsNoTotalAndIsNotSaved() throws Exception {
        ProductPcaActivity pca = pca(0);
        // 12345678901 is above Integer.MAX_VALUE (2147483647), so no total is shown.
        type(pca, R.id.depth_text, "12345678901");
        assertEquals("", text(pca, R.id.total_text));

        shadowOf(pca).clickMenuItem(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Idling the main looper runs the work the confirmation queued, so the snackbar text
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pca.getString(R.string.invalid_quantity_message), text(pca, R.id.snackbar_text));
        // No activity was started, so the screen stayed open instead of returning to the lookup.
        assertNull(shadowOf(pca).peekNextStartedActivity());
        // The central record still holds its seeded depth of 4, proving nothing reached the
        // server.
        assertEquals(4, ApiServer.data().getJSONArray("stock").getJSONObject(0).getInt("profundidad"));
    }
}
