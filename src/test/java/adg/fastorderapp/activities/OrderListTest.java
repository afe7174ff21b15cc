/*
 * Tests the orders list: the empty layout for a day without orders, the seed's two orders of 15
 * March 2024 after picking that date, search, sync and an order's details screen. Other tests
 * check two things. Filtering on the worker thread leaves the shown rows alone until the results
 * are published. A tap on a row whose adapter was just notified starts nothing until the next
 * layout.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The orders card: today's orders, another date, search, sync, and an order's details. */
public class OrderListTest extends OrderTestBase {

    @Test
    public void listShowsOrdersOfPickedDateFiltersAndSyncsToday() {
        OrderListActivity list = orderList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // No order today: the empty layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());

        // The month is zero-based, so 2 is March, which matches the 2024-03-15 shown on the
        // details screen.
        pickDate(list, 2024, 2, 15);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.empty_layout).getVisibility());
        View first = row(rows, 0);
        assertEquals("C001 - Colmado La Esquina", text(first, R.id.customer_name));
        assertEquals("PED-000001", text(first, R.id.order_code));
        assertEquals("V01 - Ana Pérez", text(first, R.id.seller));
        assertEquals("Crédito", text(first, R.id.type));
        assertEquals("674.80", text(first, R.id.amount));
        assertEquals("Contado", text(row(rows, 1), R.id.type));

        // "luis" matches the order whose seller is Luis Gómez, so the search covers the seller as
        // well as the customer.
        searchView(list).setQuery("luis", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("C002 - Supermercado El Centro", text(row(rows, 0), R.id.customer_name));
        searchView(list).setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // Sync loads today's orders, of which there are none, so the rows go back to the empty
        // layout.
        shadowOf(list).clickMenuItem(R.id.action_sync);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void tappedOrderShowsItsHeaderAndLines() {
        OrderListActivity list = orderList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        pickDate(list, 2024, 2, 15);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1).performClick();

        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        RecyclerView lines = details.findViewById(R.id.recyclerView);
        waitFor(() -> details.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals("PED-000002", details.getSupportActionBar().getTitle().toString());
        assertEquals("[C002] Supermercado El Centro", text(details, R.id.customer_text));
        assertEquals("2024-03-15", text(details, R.id.date_text));
        assertEquals("Vend: [V02] Luis Gómez", text(details, R.id.seller_text));
        assertEquals("Contado", text(details, R.id.type_text));
        // The header amount equals that of its single line.
        assertEquals("1,132.80", text(details, R.id.amount));
        assertEquals(1, lines.getAdapter().getItemCount());
        View line = row(lines, 0);
        assertEquals("CAFE MOLIDO 1 LB", text(line, R.id.product_name));
        assertEquals("CAF-004", text(line, R.id.product_reference));
        assertEquals("3.00", text(line, R.id.product_quantity));
        assertEquals("1,132.80", text(line, R.id.product_amount));
    }

    @Test
    public void searchKeepsShownRowsUntilTheUiThreadPublishesThem() throws Exception {
        OrderListActivity list = orderList();
        RecyclerView rows = ordersOf15March(list);
        filterOnWorker(rows, "luis", 1);
        filterOnWorker(openedLines(list, rows, 0), "arroz", 0);
    }

    /** The filter's worker-thread step: it finds the rows and leaves showing them to the UI thread. */
    private static void filterOnWorker(RecyclerView rows, String query, int found) throws Exception {
        int shown = rows.getAdapter().getItemCount();
        Filter filter = ((Filterable) rows.getAdapter()).getFilter();
        // performFiltering is protected, so reflection calls it on the test thread, without the
        // publishing step that follows in filter().
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(filter, query);
        // The shown count must not change: only publishing the results replaces the rows.
        assertEquals(shown, rows.getAdapter().getItemCount());
        // The full filter publishes on the UI thread, and the rows then reach the expected count.
        filter.filter(query);
        waitFor(() -> rows.getAdapter().getItemCount() == found);
    }

    /** The list's rows once the seed's two orders of 15 March show. */
    private static RecyclerView ordersOf15March(OrderListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        pickDate(list, 2024, 2, 15);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        return rows;
    }

    /** The lines of the order tapped at the position, once its details screen has loaded. */
    private static RecyclerView openedLines(OrderListActivity list, RecyclerView rows, int position) {
        row(rows, position).performClick();
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return details.findViewById(R.id.recyclerView);
    }

    @Test
    public void tapOnRowAwaitingNewLayoutDoesNothing() {
        OrderListActivity list = orderList();
        RecyclerView rows = ordersOf15March(list);
        RecyclerView lines = openedLines(list, rows, 0);

        // A search redraws every row: until the next layout the rows have no position.
        View order = row(rows, 1);
        // The view is taken before the notify. A tap on it now has no adapter position, so the
        // list must not start the details screen.
        rows.getAdapter().notifyDataSetChanged();
        order.performClick();
        assertNull(shadowOf(list).peekNextStartedActivity());
        View line = row(lines, 0);
        // The latest dialog is kept so the test can see whether the line tap opens another one; it
        // must not.
        Dialog shown = ShadowDialog.getLatestDialog();
        lines.getAdapter().notifyDataSetChanged();
        line.performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
