package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.repositories.NewOrderDetailRepository;
import adg.fastorderapp.repositories.NewOrderRepository;
import adg.fastorderapp.utils.DateTime;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import stubs.api.ApiServer;

/** A new order from the order list's add button: products, lines, customer, summary and sending. */
public class NewOrderTest extends OrderTestBase {

    private NewOrderProductActivity productStep() {
        OrderListActivity list = orderList();
        click(list, R.id.btnAddOrder);
        return next(list, NewOrderProductActivity.class);
    }

    private static void lookup(NewOrderProductActivity step, String reference) {
        type(step, R.id.searchEditText, reference);
        click(step, R.id.btnSearch);
        // The lookup is done once its progress bar is no longer visible.
        waitFor(() -> step.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }

    /** Looks the product up, types the quantity and adds it; the screen clears once the line is stored. */
    private static void add(NewOrderProductActivity step, String reference, String quantity) {
        lookup(step, reference);
        type(step, R.id.quantityEditText, quantity);
        click(step, R.id.btnAddProduct);
        waitFor(() -> step.findViewById(R.id.product_details_layout).getVisibility() != View.VISIBLE);
    }

    /**
     * Goes through the lines screen without checking it and returns the customer step once it is
     * loaded.
     */
    private static NewOrderCustomerActivity customerStep(NewOrderProductActivity step) {
        click(step, R.id.btnGoToNewOrderDetails);
        NewOrderDetailsActivity lines = next(step, NewOrderDetailsActivity.class);
        waitFor(() -> lines.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        shadowOf(lines).clickMenuItem(R.id.action_next);
        return customerLoaded(next(lines, NewOrderCustomerActivity.class));
    }

    private static NewOrderCustomerActivity customerLoaded(NewOrderCustomerActivity customer) {
        // The customer step counts as loaded once the seller spinner has an adapter.
        waitFor(() -> ((Spinner) customer.findViewById(R.id.seller_spinner)).getAdapter() != null);
        return customer;
    }

    private static NewOrderSummaryActivity summary(NewOrderCustomerActivity customer) {
        shadowOf(customer).clickMenuItem(R.id.action_next);
        NewOrderSummaryActivity summary = next(customer, NewOrderSummaryActivity.class);
        waitFor(() -> summary.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return summary;
    }

    @Test
    public void walkInOrderOfTwoProductsReachesServerAndShowsInList() throws Exception {
        NewOrderProductActivity step = productStep();
        add(step, "ARZ-001", "2");   // 2 x 250, no tax
        add(step, "JAB-003", "3");   // 3 x 95 + 18% = 285 + 51.30

        click(step, R.id.btnGoToNewOrderDetails);
        NewOrderDetailsActivity lines = next(step, NewOrderDetailsActivity.class);
        waitFor(() -> lines.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(2, ((RecyclerView) lines.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // 500 + 285 + 51.30 = 836.30.
        assertEquals("836.30", text(lines, R.id.amount));

        shadowOf(lines).clickMenuItem(R.id.action_next);
        NewOrderCustomerActivity customer = customerLoaded(next(lines, NewOrderCustomerActivity.class));
        // Going on with an empty name is refused, and the error shows on the name field.
        shadowOf(customer).clickMenuItem(R.id.action_next);
        assertEquals(customer.getString(R.string.required_field), ((TextView) customer.findViewById(R.id.name_text)).getError().toString());
        type(customer, R.id.name_text, "Juan Contado");
        type(customer, R.id.address_text, "Calle 5");
        type(customer, R.id.phone_text, "809-555-9999");
        type(customer, R.id.note_text, "Sin prisa");

        NewOrderSummaryActivity summary = summary(customer);
        assertEquals(DateTime.getDate(), text(summary, R.id.date));
        assertEquals("Juan Contado", text(summary, R.id.customer_name));
        assertEquals("Contado", text(summary, R.id.order_type));
        assertEquals("Sin prisa", text(summary, R.id.note));
        // Gross 500 + 285 = 785.00; the tax is only JAB-003's 51.30.
        assertEquals("785.00", text(summary, R.id.gross_amount));
        assertEquals("0.00", text(summary, R.id.discount));
        assertEquals("51.30", text(summary, R.id.tax_amount));
        assertEquals("RD$ 836.30", text(summary, R.id.amount));
        assertEquals("V01 - Ana Pérez", text(summary, R.id.seller_txt));

        click(summary, R.id.btnSyncNewOrder);
        OrderListActivity list = next(summary, OrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The code part before " - " is empty for this customer.
        assertEquals(" - Juan Contado", text(row(rows, 0), R.id.customer_name));
        assertEquals("836.30", text(row(rows, 0), R.id.amount));
        // After the send, the local new order and its lines are cleared.
        assertNull(NewOrderRepository.get(list));
        assertEquals(0, NewOrderDetailRepository.getAll(list).size());

        JSONObject sent = standIn("/order/all", new JSONObject().put("date", DateTime.getDate())).getJSONArray("data").getJSONObject(0);
        assertEquals("Juan Contado", sent.getString("mov_cliesupln"));
        assertEquals("Calle 5", sent.getString("mov_cliesupld"));
        assertEquals(785, sent.getDouble("mov_bruto"), 0.001);
        assertEquals(51.3, sent.getDouble("mov_itbis"), 0.001);
        assertEquals(836.3, sent.getDouble("mov_monto"), 0.001);
        assertEquals(2, sent.getInt("mov_crecon"));
        assertEquals("V01", sent.getString("vend_codigo"));
        JSONArray details = standIn("/order/find", new JSONObject().put("order_code", sent.getString("mov_codigo")))
                .getJSONArray("data").getJSONObject(0).getJSONArray("details");
        assertEquals(2, details.length());
        assertEquals("ARZ-001 2.0 250.0 01", line(details.getJSONObject(0)));
        assertEquals("JAB-003 3.0 95.0 01", line(details.getJSONObject(1)));
        assertEquals(51.3, details.getJSONObject(1).getDouble("item_itbis"), 0.001);
    }

    /**
     * Formats reference, quantity, price and warehouse code; the doubles print in Java's form, so
     * 2 shows as "2.0".
     */
    private static String line(JSONObject detail) throws Exception {
        return detail.getString("prod_referencia") + " " + detail.getDouble("item_cantidad") + " "
                + detail.getDouble("item_precio2") + " " + detail.getString("alma_codigo");
    }

    @Test
    public void zeroOrMoreThanTheWarehouseHoldsIsRefused() {
        NewOrderProductActivity step = productStep();
        lookup(step, "ARZ-001");
        // Warehouse 01 holds 120 with 10 reserved: 110 available.
        assertEquals(2, ((Spinner) step.findViewById(R.id.warehouse_spinner)).getAdapter().getCount());
        // 111 is one more than the 110 available.
        type(step, R.id.quantityEditText, "111");
        click(step, R.id.btnAddProduct);
        assertEquals("Cantidad [111.0] mayor a la disponible [110.0] en el almacén seleccionado [01].", dialogMessage());

        type(step, R.id.quantityEditText, "0");
        click(step, R.id.btnAddProduct);
        // Idling the main looper lets the snackbar show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(step.getString(R.string.invalid_quantity_message), text(step, R.id.snackbar_text));
        // Neither refused quantity stored a line.
        assertEquals(0, NewOrderDetailRepository.getAll(step).size());
    }

    @Test
    public void dealLongPressAddsQuantityTimesDealQuantityWithItsCode() {
        NewOrderProductActivity step = productStep();
        lookup(step, "ACE-002");
        assertEquals(View.VISIBLE, step.findViewById(R.id.btnDeal).getVisibility());
        type(step, R.id.quantityEditText, "2");
        longClickFirstDeal(step);
        waitFor(() -> step.findViewById(R.id.product_details_layout).getVisibility() != View.VISIBLE);

        ArrayList<NewOrderDetail> lines = NewOrderDetailRepository.getAll(step);
        assertEquals(1, lines.size());
        assertEquals(24, lines.get(0).getQuantity(), 0);   // 2 x the deal's 12
        assertEquals(1, lines.get(0).getDeal_id());
    }

    /** Opens the deals of the product shown and long-clicks the first one. */
    private static void longClickFirstDeal(NewOrderProductActivity step) {
        click(step, R.id.btnDeal);
        ExpandableListView deals = step.findViewById(R.id.dealList);
        waitFor(() -> deals.getVisibility() == View.VISIBLE);
        // A fixed 480 by 800 layout makes the list create its row views, so getChildAt(0) returns
        // the first one.
        deals.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        deals.layout(0, 0, 480, 800);
        // The listener is called directly with position 0 and id 0.
        deals.getOnItemLongClickListener().onItemLongClick(deals, deals.getChildAt(0), 0, 0);
    }

    @Test
    public void discountBeyondSellerMaximumIsRefusedAndZeroClearsIt() {
        NewOrderProductActivity step = productStep();
        // 10 x 95 = 950 plus 18% (171) = 1,121.00 before any discount.
        add(step, "JAB-003", "10");   // 950 + 18%
        NewOrderCustomerActivity customer = customerStep(step);
        assertEquals("Descuento (Máximo 10.0%)", text(customer, R.id.discount_label));
        type(customer, R.id.name_text, "Juan Contado");
        type(customer, R.id.discount_text, "12");
        shadowOf(customer).clickMenuItem(R.id.action_next);
        assertEquals("El descuento [12.0] es mayor al descuento máximo del vendedor [10.0]", dialogMessage());
        assertNull(shadowOf(customer).peekNextStartedActivity());

        type(customer, R.id.discount_text, "10");
        NewOrderSummaryActivity summary = summary(customer);
        // 10% of 950 = 95; 855 plus 18% (153.90) = 1,008.90.
        assertEquals("95.00", text(summary, R.id.discount));
        assertEquals("RD$ 1,008.90", text(summary, R.id.amount));   // 855 + 153.90

        // Going back and clearing the discount has to undo it: 950 + 171 = 1,121.00.
        summary.onBackPressed();
        customer = customerLoaded(next(summary, NewOrderCustomerActivity.class));
        type(customer, R.id.discount_text, "");
        summary = summary(customer);
        assertEquals("0.00", text(summary, R.id.discount));
        assertEquals("RD$ 1,121.00", text(summary, R.id.amount));
    }

    @Test
    public void storedOrderWithUntaxedDiscountableLineAddsUpInItsDetails() throws Exception {
        // ARZ-001 (untaxed) accepts discounts here, so its line takes the order's 8% too.
        JSONArray products = ApiServer.data().getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("prod_referencia").equals("ARZ-001")) {
                products.getJSONObject(i).put("prod_neto", "S");
            }
        }
        NewOrderProductActivity step = productStep();
        add(step, "ARZ-001", "2");   // 500 - 8%, no tax = 460
        // 262.20 + 47.20 = 309.40.
        add(step, "JAB-003", "3");   // 285 - 8% + 18% = 262.20 + 47.20
        NewOrderCustomerActivity customer = customerStep(step);
        type(customer, R.id.name_text, "Juan Contado");
        type(customer, R.id.discount_text, "8");
        NewOrderSummaryActivity summary = summary(customer);
        click(summary, R.id.btnSyncNewOrder);
        OrderListActivity list = next(summary, OrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // 460.00 + 309.40 = 769.40.
        assertEquals("769.40", text(row(rows, 0), R.id.amount));

        row(rows, 0).performClick();
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        RecyclerView lines = details.findViewById(R.id.recyclerView);
        assertEquals("769.40", text(details, R.id.amount));
        assertEquals("460.00", text(row(lines, 0), R.id.product_amount));
        assertEquals("309.40", text(row(lines, 1), R.id.product_amount));
    }

    @Test
    public void failedSendCanBeRetried() throws Exception {
        NewOrderProductActivity step = productStep();
        add(step, "ARZ-001", "2");
        NewOrderCustomerActivity customer = customerStep(step);
        type(customer, R.id.name_text, "Juan Contado");
        NewOrderSummaryActivity summary = summary(customer);

        // failedSendThenRetry takes the screen the retried send should end on.
        failedSendThenRetry(summary, OrderListActivity.class);
        assertNull(NewOrderRepository.get(summary));
    }

    @Test
    public void loneSignOrEmptyQuantityCountsAsZeroForButtonsAndDeals() {
        NewOrderProductActivity step = productStep();
        lookup(step, "ACE-002");
        type(step, R.id.quantityEditText, "-");
        // A lone "-" counts as zero: the left button leaves the text as it is and the right one
        // makes it 1.
        click(step, R.id.btnLeft);
        assertEquals("-", text(step, R.id.quantityEditText));
        click(step, R.id.btnRight);
        assertEquals("1", text(step, R.id.quantityEditText));

        type(step, R.id.quantityEditText, "");
        // An empty quantity is zero for a deal too, so the long press gives the invalid-quantity
        // snackbar and stores nothing.
        longClickFirstDeal(step);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(step.getString(R.string.invalid_quantity_message), text(step, R.id.snackbar_text));
        assertEquals(0, NewOrderDetailRepository.getAll(step).size());
    }

    @Test
    public void loneDecimalPointAsDiscountCountsAsNone() {
        NewOrderProductActivity step = productStep();
        add(step, "JAB-003", "10");
        NewOrderCustomerActivity customer = customerStep(step);
        type(customer, R.id.name_text, "Juan Contado");
        // A lone decimal point gives a discount of 0.00.
        type(customer, R.id.discount_text, ".");
        NewOrderSummaryActivity summary = summary(customer);
        assertEquals("0.00", text(summary, R.id.discount));
    }

    @Test
    public void newLookupWhileTheLastOneLoadsShowsTheOfferOnce() throws Exception {
        NewOrderProductActivity step = productStep();
        // CAF-004 has no deal, so the deal check turns the button from GONE to INVISIBLE; the
        // lookup's last query, its offer, then runs and waits on the main looper.
        View btnDeal = step.findViewById(R.id.btnDeal);
        // The change from GONE to INVISIBLE is the signal that the deal check has run.
        btnDeal.setVisibility(View.GONE);
        type(step, R.id.searchEditText, "CAF-004");
        step.findViewById(R.id.btnSearch).performClick();
        // Runs main-looper tasks one at a time, for up to 15 seconds, until the button leaves
        // GONE. It sleeps 10 ms when the looper is idle so background work can post its result.
        long end = System.currentTimeMillis() + 15000;
        while (btnDeal.getVisibility() == View.GONE && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(View.INVISIBLE, btnDeal.getVisibility());
        // The looper is not run during this pause, so the offer's result stays queued on it.
        Thread.sleep(200);

        // The second lookup's waiting also runs the queued result of the first. The offer price
        // has to show the 10% cut only once: 320 - 32 = 288.00.
        lookup(step, "CAF-004");
        assertEquals("288.00", text(step, R.id.product_price_offer));   // 320 less 10%, once
    }
}
