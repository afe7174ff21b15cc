/*
 * Covers the quotations card end to end: the list filtered by date, search and sync; a new
 * quotation built step by step through product, details, customer and summary and sent to
 * ApiServer; a quotation in progress continued or replaced; the customer step's name and discount
 * checks; loose quantity and discount input; and a failed send that is retried. Private helpers
 * hold the shared paths: openList and startQuotation enter the flow, searchAndAdd, waitForProduct
 * and addProduct drive the product step, and customerStep reaches the customer step with one line.
 * NewQuotationRepository and NewQuotationDetailRepository are read directly to check what the app
 * keeps on the device between steps.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;
import adg.fastorderapp.adapters.QuotationAdapter;
import adg.fastorderapp.entities.Quotation;
import adg.fastorderapp.repositories.NewQuotationDetailRepository;
import adg.fastorderapp.repositories.NewQuotationRepository;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The quotations card: the quotation list, and a new quotation from product to sending. */
public class QuotationTest extends JobTestBase {

    @Test
    public void listShowsQuotationsOfPickedDateAndNoOrders() {
        MainActivityVertical home = login("ANA", "1234");
        QuotationListActivity list = openList(home);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Today has no quotations in the seed, so the list opens on its empty layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());

        // The seed's day holds two orders and one quotation.
        shadowOf(list).clickMenuItem(R.id.action_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March and the picked day is 15 March 2024.
        picker.updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for any row and then asserting exactly one shows that the two orders of that day
        // are left out.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        QuotationAdapter adapter = (QuotationAdapter) rows.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("C003", adapter.getOrder(0).getCustomer_code());
        assertTrue(adapter.getOrder(0).getOrder_code().startsWith("COT-"));

        SearchView search = searchView(list);
        // Passing false filters without submitting: "colmado" matches none of the day's quotations
        // and "farmacia" matches C003's.
        search.setQuery("colmado", false);
        waitFor(() -> adapter.getItemCount() == 0);
        search.setQuery("farmacia", false);
        waitFor(() -> adapter.getItemCount() == 1);

        // Sync goes back to today, which has none.
        shadowOf(list).clickMenuItem(R.id.action_sync);
        // Sync reloads today, so the wait is on the empty layout coming back and the adapter is
        // then empty.
        waitFor(() -> list.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void newQuotationReachesServerAndShowsInQuotationListOnly() throws Exception {
        MainActivityVertical home = login("ANA", "1234");
        NewQuotationProductActivity product = startQuotation(openList(home));

        // One product picked from the search list, one typed with Enter (as a scanner sends it),
        // one by the search button and then swiped away.
        click(product, R.id.btnGoToSearchList);
        // The "arroz" search yields ARZ-001 as the first row, which the server check at the end
        // confirms.
        NewQuotationProductListActivity products = next(product, NewQuotationProductListActivity.class);
        searchView(products).setQuery("arroz", true);
        clickRow(products, 0);
        // Picking a row returns to a new product activity, so the variable is reassigned and every
        // later step drives that new screen.
        product = next(products, NewQuotationProductActivity.class);
        waitForProduct(product);
        // Quantity 3 is the value later found on the server for the ARZ-001 line.
        type(product, R.id.quantityEditText, "3");
        addProduct(product);
        type(product, R.id.searchEditText, "ACE-002\n");
        waitForProduct(product);
        addProduct(product);
        // JAB-003 becomes the third line, index 2, which is the row swiped away in the details
        // step.
        searchAndAdd(product, "JAB-003");

        click(product, R.id.btnGoToNewOrderDetails);
        NewQuotationDetailsActivity details = next(product, NewQuotationDetailsActivity.class);
        RecyclerView lines = details.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getAdapter().getItemCount() == 3);
        // The swipe asks for confirmation, and btnYes deletes the line, leaving two.
        swipe(lines, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        shadowOf(details).clickMenuItem(R.id.action_next);

        NewQuotationCustomerActivity customer = next(details, NewQuotationCustomerActivity.class);
        // On the customer step the toolbar search item opens the customer search screen.
        shadowOf(customer).clickMenuItem(R.id.search);
        NewQuotationCustomerSearchActivity customers = next(customer, NewQuotationCustomerSearchActivity.class);
        searchView(customers).setQuery("farmacia", true);
        clickRow(customers, 0);
        // Picking a customer is confirmed before the flow goes back to the customer step.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        NewQuotationCustomerActivity chosen = next(customers, NewQuotationCustomerActivity.class);
        // The name field turns disabled once the picked customer is loaded, which marks the step
        // ready to continue.
        waitFor(() -> !chosen.findViewById(R.id.name_text).isEnabled());
        shadowOf(chosen).clickMenuItem(R.id.action_next);

        NewQuotationSummaryActivity summary = next(chosen, NewQuotationSummaryActivity.class);
        waitFor(() -> summary.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals("Farmacia San Juan", ((TextView) summary.findViewById(R.id.customer_name)).getText().toString());
        // Sending ends on the quotation list, where the new quotation is the only row for today.
        click(summary, R.id.btnSyncNewOrder);

        QuotationListActivity list = next(summary, QuotationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        Quotation sent = ((QuotationAdapter) rows.getAdapter()).getOrder(0);
        assertEquals("C003", sent.getCustomer_code());
        // After a successful send the quotation and its lines are no longer stored on the device.
        assertNull(NewQuotationRepository.get(list));
        assertEquals(0, NewQuotationDetailRepository.getAll(list).size());

        // find reads back what the server stored under the new code; its details hold only the two
        // lines kept after the swipe.
        JSONArray sentLines = find(sent.getOrder_code()).getJSONObject(0).getJSONArray("details");
        assertEquals(2, sentLines.length());
        assertEquals("ARZ-001", sentLines.getJSONObject(0).getString("prod_referencia"));
        assertEquals(3, sentLines.getJSONObject(0).getInt("item_cantidad"));
        assertEquals("ACE-002", sentLines.getJSONObject(1).getString("prod_referencia"));

        // The same home screen opens the orders card, and today's order list stays empty: the
        // quotation is not counted as an order.
        click(home, R.id.card_view_orders_layout);
        OrderListActivity orders = next(home, OrderListActivity.class);
        waitFor(() -> orders.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void quotationInProgressIsContinuedOrReplaced() {
        MainActivityVertical home = login("ANA", "1234");
        // Leaves a quotation with one ARZ-001 line in progress for the checks below.
        searchAndAdd(startQuotation(openList(home)), "ARZ-001");

        QuotationListActivity list = openList(home);
        // With a quotation in progress, the add button asks first instead of going straight to the
        // product step.
        click(list, R.id.btnAddOrder);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(list.getString(R.string.quotation_in_process_message), dialogMessage());
        // Yes continues the stored quotation, so its single line is still there.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        next(list, NewQuotationProductActivity.class);
        assertEquals(1, NewQuotationDetailRepository.getAll(list).size());

        QuotationListActivity again = openList(home);
        click(again, R.id.btnAddOrder);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No replaces it: the stored lines are gone while a new quotation record is stored at
        // once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        next(again, NewQuotationProductActivity.class);
        assertEquals(0, NewQuotationDetailRepository.getAll(again).size());
        assertNotNull(NewQuotationRepository.get(again));
        assertEquals("=", NewQuotationRepository.get(again).getTransaction_code());
    }

    @Test
    public void customerStepNeedsNameAndKeepsSellerMaximumDiscount() {
        NewQuotationCustomerActivity customer = customerStep(login("ANA", "1234"));

        // A typed customer needs a name.
        shadowOf(customer).clickMenuItem(R.id.action_next);
        // Without a name the step sets an error on the field and does not move on.
        assertNotNull(((TextView) customer.findViewById(R.id.name_text)).getError());
        // ANA's seller V01 allows at most 10.
        type(customer, R.id.name_text, "Cliente de paso");
        type(customer, R.id.discount_text, "10.5");
        shadowOf(customer).clickMenuItem(R.id.action_next);
        // The message repeats both values with one decimal, and no next screen is started.
        assertEquals("El descuento [10.5] es mayor al descuento máximo del vendedor [10.0]", dialogMessage());
        assertNull(shadowOf(customer).peekNextStartedActivity());

        // Exactly the maximum of 10 is accepted, so the limit includes its own value.
        type(customer, R.id.discount_text, "10");
        shadowOf(customer).clickMenuItem(R.id.action_next);
        NewQuotationSummaryActivity summary = next(customer, NewQuotationSummaryActivity.class);
        waitFor(() -> summary.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals("Cliente de paso", ((TextView) summary.findViewById(R.id.customer_name)).getText().toString());
        assertEquals(10, NewQuotationRepository.get(summary).getDiscount_percent(), 0);
    }

    /** From the home screen's quotations card to the list, loaded with today's quotations. */
    private static QuotationListActivity openList(MainActivityVertical home) {
        // Each call clicks the card again, so the same home screen can open several lists in one
        // test.
        click(home, R.id.card_view_quotations_layout);
        QuotationListActivity list = next(home, QuotationListActivity.class);
        waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return list;
    }

    /** The list's add button with no quotation in progress: straight to the product step. */
    private static NewQuotationProductActivity startQuotation(QuotationListActivity list) {
        // Expects no quotation in progress; otherwise the add button shows the continue-or-replace
        // dialog and next finds no product activity.
        click(list, R.id.btnAddOrder);
        return next(list, NewQuotationProductActivity.class);
    }

    private static void searchAndAdd(NewQuotationProductActivity product, String reference) {
        type(product, R.id.searchEditText, reference);
        click(product, R.id.btnSearch);
        waitForProduct(product);
        addProduct(product);
    }

    private static void waitForProduct(NewQuotationProductActivity product) {
        // Both conditions are checked so the product is shown and no load is still running before
        // the test reads or adds it.
        waitFor(() -> product.findViewById(R.id.product_details_layout).getVisibility() == View.VISIBLE
                && product.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }

    /** Adds the shown product; the form clears once the line is stored. */
    private static void addProduct(NewQuotationProductActivity product) {
        click(product, R.id.btnAddProduct);
        waitFor(() -> product.findViewById(R.id.product_details_layout).getVisibility() != View.VISIBLE);
    }

    /**
     * Reads the search action view from the toolbar menu, which each list and search screen here
     * uses for its query.
     */
    private static SearchView searchView(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    /** Waits for the list to fill, then taps the row. */
    private static void clickRow(Activity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Waits until the adapter has more rows than position, then taps; idling the main looper
        // lets the work the tap queued, such as a dialog or a new activity, run before the caller
        // goes on.
        waitFor(() -> rows.getAdapter().getItemCount() > position);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the row left across the list, as a finger does, and lets the swipe animation end. */
    private static void swipe(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be swiped.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The drag starts 10 px inside the right edge, at the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = rows.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each a tenth of the width further left; with a width of 480 the
        // x runs 422, 374 and so on down to -10.
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * rows.getWidth() / 10f, y, 0));
        }
        // The release comes at x = 10, 110 ms after the press.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
        // A hundred steps of 20 ms give two seconds of clock time, idling after each so the swipe
        // animation and its callbacks finish.
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the stand-in stored under the code, read back through its /order/find route. */
    private JSONArray find(String code) throws Exception {
        // Posts {"order_code": code} as JSON to the local server's /order/find route on the test's
        // port.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/order/find").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("order_code", code).toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply's "data" array holds the stored records for that code.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
    }

    @Test
    public void loneSignOrPointAsQuantityCountsAsEmpty() {
        NewQuotationProductActivity product = startQuotation(openList(login("ANA", "1234")));
        type(product, R.id.searchEditText, "ARZ-001");
        click(product, R.id.btnSearch);
        waitForProduct(product);

        // Plus and minus take "-" or "." as an empty field; adding it is refused as an empty one.
        type(product, R.id.quantityEditText, "-");
        // Plus treats "-" as an empty field, counted as 0, so the result is 1.
        click(product, R.id.btnRight);
        assertEquals("1", ((TextView) product.findViewById(R.id.quantityEditText)).getText().toString());
        type(product, R.id.quantityEditText, ".");
        // Minus on "." gives 0, not -1.
        click(product, R.id.btnLeft);
        assertEquals("0", ((TextView) product.findViewById(R.id.quantityEditText)).getText().toString());
        type(product, R.id.quantityEditText, "-");
        // Adding with "-" is refused with the invalid-quantity snackbar, and no line is stored.
        click(product, R.id.btnAddProduct);
        assertEquals(product.getString(R.string.invalid_quantity_message),
                ((TextView) product.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(0, NewQuotationDetailRepository.getAll(product).size());
    }

    @Test
    public void lonePointAsDiscountCountsAsNone() {
        NewQuotationCustomerActivity customer = customerStep(login("ANA", "1234"));
        type(customer, R.id.name_text, "Cliente de paso");
        // A lone "." passes the step and is stored as a discount of 0.
        type(customer, R.id.discount_text, ".");
        shadowOf(customer).clickMenuItem(R.id.action_next);
        NewQuotationSummaryActivity summary = next(customer, NewQuotationSummaryActivity.class);
        assertEquals(0, NewQuotationRepository.get(summary).getDiscount_percent(), 0);
    }

    @Test
    public void failedSendCanBeRetried() throws Exception {
        NewQuotationCustomerActivity customer = customerStep(login("ANA", "1234"));
        type(customer, R.id.name_text, "Cliente de paso");
        shadowOf(customer).clickMenuItem(R.id.action_next);
        NewQuotationSummaryActivity summary = next(customer, NewQuotationSummaryActivity.class);
        // The summary must finish loading before its send button is used.
        waitFor(() -> summary.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);

        // failedSendThenRetry is given the list activity to expect after the retried send; once it
        // succeeds the quotation is no longer stored.
        failedSendThenRetry(summary, QuotationListActivity.class);
        assertNull(NewQuotationRepository.get(summary));
    }

    /** A quotation of one ARZ-001 line, on its customer step with the sellers loaded. */
    private static NewQuotationCustomerActivity customerStep(MainActivityVertical home) {
        NewQuotationProductActivity product = startQuotation(openList(home));
        searchAndAdd(product, "ARZ-001");
        click(product, R.id.btnGoToNewOrderDetails);
        NewQuotationDetailsActivity details = next(product, NewQuotationDetailsActivity.class);
        // The details step must show its one line before next is pressed.
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        shadowOf(details).clickMenuItem(R.id.action_next);
        NewQuotationCustomerActivity customer = next(details, NewQuotationCustomerActivity.class);
        // Waiting for the progress bar to clear lets the sellers finish loading, which the
        // discount check depends on.
        waitFor(() -> customer.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return customer;
    }
}
