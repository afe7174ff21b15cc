/*
 * Static helpers for stored order details, each going through the order detail DAO from
 * AppDatabase for the given Activity. Reads, deletes and inserts pass straight to the DAO. The
 * create methods rebuild the whole table from a JSON array: they read global settings once, delete
 * every stored detail, map each JSON object to an OrderDetail, recompute gross, discount, tax and
 * total amounts, and insert the batch in one call. The two-argument create runs on the caller's
 * thread, as OrderRepository does from its worker thread. The three-argument create does the same
 * work on its own background thread and then runs a callback on the main thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.OrderDetail;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.utils.MathUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailRepository {

    public static ArrayList<OrderDetail> getAll(Activity activity){
        // The cast requires the DAO to return an ArrayList; any other List type would throw
        // ClassCastException here.
        return (ArrayList<OrderDetail>) AppDatabase.getDatabase(activity).getOrderDetailDao().getAll();
    }

    public static int getCount(Activity activity){
        // Loads every row only to count them; a null result counts as 0.
        ArrayList<OrderDetail> items = (ArrayList<OrderDetail>) AppDatabase.getDatabase(activity).getOrderDetailDao().getAll();
        return items != null ? items.size() : 0;
    }

    /**
     * Matches on order id plus the product's code, reference and unit id; if several rows match,
     * the first one returned wins. A null product or no match yields null.
     */
    public static OrderDetail get(Activity activity, long order_id, Product product) {
        if (product != null) {
            List<OrderDetail> item = AppDatabase.getDatabase(activity).getOrderDetailDao().get(order_id, product.getProduct_code(), product.getReference(), product.getUnit_id());
            return item != null && !item.isEmpty() ? item.get(0) : null;
        }
        return null;
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getOrderDetailDao().delete();
    }

    public static void delete(Activity activity, OrderDetail order_detail) {
        // Only the id of the passed detail is used, so order_detail must not be null.
        AppDatabase.getDatabase(activity).getOrderDetailDao().delete(order_detail.getId());
    }

    public static void insert(Activity activity, OrderDetail[] items) {
        AppDatabase.getDatabase(activity).getOrderDetailDao().insertAll(items);
    }

    public static void insert(Activity activity, ArrayList<OrderDetail> items) {
        AppDatabase.getDatabase(activity).getOrderDetailDao().insertAll(items);
    }

    public static void insert(Activity activity, OrderDetail item) {
        AppDatabase.getDatabase(activity).getOrderDetailDao().insertAll(item);
    }

    public static OrderDetail get(Activity activity) {
        ArrayList<OrderDetail> items = getAll(activity);
        // Returns whichever row the DAO lists first, or null when the table is empty.
        return items != null && !items.isEmpty() ? items.get(0) : null;
    }

    public static void upsert(Activity activity, OrderDetail order_detail) {
        // Updates by the entity's key; zero affected rows means no stored row matched, so the
        // detail is inserted instead, giving one row either way.
        int affected_rows = AppDatabase.getDatabase(activity).getOrderDetailDao().updateAll(order_detail);
        if (affected_rows == 0) {
            AppDatabase.getDatabase(activity).getOrderDetailDao().insertAll(order_detail);
        }
    }

    /**
     * Synchronous rebuild, used by OrderRepository.create for each order's "details" array.
     */
    public static void create(final Activity activity, final JSONArray jsonArray) {
        try {
            // Settings are read once for the whole batch; null settings act as tax not included
            // and discounts not accepted.
            GlobalSettings settings = GlobalSettingsRepository.get(activity);
            // The delete happens before any parsing, so an empty array simply clears the table.
            OrderDetailRepository.deleteAll(activity);
            if (jsonArray.length() > 0) {
                ArrayList<OrderDetail> items = new ArrayList<>();
                for (int x = 0; x < jsonArray.length(); x++) {
                    // A non-object element fails the cast, and a missing key makes getString,
                    // getInt or getDouble throw; either aborts the whole batch through the catch
                    // below.
                    JSONObject order_detail_object = ((JSONObject) jsonArray.get(x));
                    OrderDetail order_detail = new OrderDetail();
                    order_detail.setCompany_code(order_detail_object.getString("cia_codigo").trim());
                    order_detail.setCost_center_code(order_detail_object.getString("numcen").trim());
                    order_detail.setOrder_id(order_detail_object.getInt("mov_secuencia"));
                    order_detail.setProduct_code(order_detail_object.getString("prod_codigo").trim());
                    order_detail.setProduct_reference(order_detail_object.getString("prod_referencia").trim());
                    order_detail.setProduct_name(order_detail_object.getString("item_nombre").trim());
                    order_detail.setWarehouse_code(order_detail_object.getString("alma_codigo").trim());
                    order_detail.setUnit_id(order_detail_object.getInt("id_unidad"));
                    order_detail.setQuantity(order_detail_object.getDouble("item_cantidad"));
                    order_detail.setPrice(order_detail_object.getDouble("item_precio2"));
                    order_detail.setPays_tax(order_detail_object.getString("prod_itbis").trim());
                    order_detail.setTax_amount(order_detail_object.getDouble("item_itbis"));
                    order_detail.setTax_percent(order_detail_object.getDouble("item_itbisp"));
                    order_detail.setTax_format(order_detail_object.getString("item_mitbis").trim());
                    order_detail.setAccepts_discount(order_detail_object.getString("prod_neto").trim());
                    order_detail.setDiscount_amount(order_detail_object.getDouble("desc_config"));
                    order_detail.setDiscount_percent(order_detail_object.getDouble("porc_desc_config"));
                    order_detail.setDetail_date(order_detail_object.getString("item_fecha").trim());
                    order_detail.setCreated_date_time(order_detail_object.getString("item_fecha_hora").trim());
                    order_detail.setOffer_code(order_detail_object.getInt("codigo_oferta"));
                    order_detail.setOrder_code(order_detail_object.getString("mov_codigo").trim());
                    order_detail.setOrder_detail_id(order_detail_object.getInt("item_serial"));
                    //gross amount
                    order_detail.setGross_amount(order_detail.getPrice() * order_detail.getQuantity());
                    //tax
                    if (order_detail.getPays_tax().equalsIgnoreCase("S")) {
                        // The tax format from the server is replaced: "-" when prices already
                        // include tax, "+" when tax is added on top.
                        order_detail.setTax_format(settings != null && settings.getTax_included() == 1 ? "-" : "+");
                        //gross amount
                        if (settings != null && settings.getTax_included() == 1) {
                            // Prices that include tax are reduced to their net unit price first,
                            // e.g. price 118, tax 18%, quantity 2: 118 / 1.18 = 100, gross 200.
                            order_detail.setGross_amount(MathUtils.roundToDecimals((order_detail.getPrice() / (1 + (order_detail.getTax_percent() / 100))) * order_detail.getQuantity()));
                        } else {
                            // Tax is added on top, so gross is price times quantity, e.g. 100 × 2
                            // = 200, rounded by MathUtils.
                            order_detail.setGross_amount(MathUtils.roundToDecimals(order_detail.getPrice() * order_detail.getQuantity()));
                        }
                        //discount
                        if (!order_detail.getAccepts_discount().equalsIgnoreCase("N") && (settings != null && settings.getAccept_discounts() == 1 && order_detail.getDiscount_percent() > 0)) {
                            // The discount is recomputed only if the product is not marked "N",
                            // settings accept discounts and the percent is above zero; otherwise
                            // the desc_config value read from JSON stays. Example: 10% of 200
                            // gives 20.
                            order_detail.setDiscount_amount((order_detail.getDiscount_percent() / 100) * order_detail.getGross_amount());
                        }
                        // Tax applies to the discounted base: (200 − 20) × 18 / 100 = 32.4, so the
                        // amount below becomes 200 − 20 + 32.4 = 212.4.
                        order_detail.setTax_amount(MathUtils.roundToDecimals(((order_detail.getGross_amount() - order_detail.getDiscount_amount()) * order_detail.getTax_percent()) / 100));
                    } else {
                        // Untaxed lines get format "=" and zero tax; gross stays the unrounded
                        // price times quantity and the discount keeps its JSON value.
                        order_detail.setTax_format("=");
                        order_detail.setTax_percent(0);
                        order_detail.setTax_amount(0);
                    }
                    //amount
                    order_detail.setAmount(order_detail.getGross_amount() - order_detail.getDiscount_amount() + order_detail.getTax_amount());
                    //order_detail
                    items.add(order_detail);
                }
                if (!items.isEmpty()) {
                    // The insert happens once, after the whole array is parsed, so a failure on
                    // any element inserts nothing and leaves the table emptied by the delete
                    // above.
                    OrderDetailRepository.insert(activity, items);
                }
            }
        } catch (Exception e) {
            // The exception is only printed; the caller gets no signal that the table may now be
            // empty.
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous form of the create above, with the same parsing and amount rules; the callback
     * runs on the main thread whether or not the rebuild succeeded.
     */
    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        // A fresh single-thread executor is created per call, so separate calls can run in
        // parallel and race on the delete and insert.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper so the callback can touch the UI.
        Handler handler = new Handler(Looper.getMainLooper());
        // The lambda keeps the Activity referenced until the task finishes.
        executor.execute(() -> {
            try {
                GlobalSettings settings = GlobalSettingsRepository.get(activity);
                OrderDetailRepository.deleteAll(activity);
                if (jsonArray.length() > 0) {
                    ArrayList<OrderDetail> items = new ArrayList<>();
                    for (int x = 0; x < jsonArray.length(); x++) {
                        JSONObject order_detail_object = ((JSONObject) jsonArray.get(x));
                        OrderDetail order_detail = new OrderDetail();
                        order_detail.setCompany_code(order_detail_object.getString("cia_codigo").trim());
                        order_detail.setCost_center_code(order_detail_object.getString("numcen").trim());
                        order_detail.setOrder_id(order_detail_object.getInt("mov_secuencia"));
                        order_detail.setProduct_code(order_detail_object.getString("prod_codigo").trim());
                        order_detail.setProduct_reference(order_detail_object.getString("prod_referencia").trim());
                        order_detail.setProduct_name(order_detail_object.getString("item_nombre").trim());
                        order_detail.setWarehouse_code(order_detail_object.getString("alma_codigo").trim());
                        order_detail.setUnit_id(order_detail_object.getInt("id_unidad"));
                        order_detail.setQuantity(order_detail_object.getDouble("item_cantidad"));
                        order_detail.setPrice(order_detail_object.getDouble("item_precio2"));
                        order_detail.setPays_tax(order_detail_object.getString("prod_itbis").trim());
                        order_detail.setTax_amount(order_detail_object.getDouble("item_itbis"));
                        order_detail.setTax_percent(order_detail_object.getDouble("item_itbisp"));
                        order_detail.setTax_format(order_detail_object.getString("item_mitbis").trim());
                        order_detail.setAccepts_discount(order_detail_object.getString("prod_neto").trim());
                        order_detail.setDiscount_amount(order_detail_object.getDouble("desc_config"));
                        order_detail.setDiscount_percent(order_detail_object.getDouble("porc_desc_config"));
                        order_detail.setDetail_date(order_detail_object.getString("item_fecha").trim());
                        order_detail.setCreated_date_time(order_detail_object.getString("item_fecha_hora").trim());
                        order_detail.setOffer_code(order_detail_object.getInt("codigo_oferta"));
                        order_detail.setOrder_code(order_detail_object.getString("mov_codigo").trim());
                        order_detail.setOrder_detail_id(order_detail_object.getInt("item_serial"));
                        //gross amount
                        order_detail.setGross_amount(order_detail.getPrice() * order_detail.getQuantity());
                        //tax
                        if (order_detail.getPays_tax().equalsIgnoreCase("S")) {
                            order_detail.setTax_format(settings != null && settings.getTax_included() == 1 ? "-" : "+");
                            //gross amount
                            if (settings != null && settings.getTax_included() == 1) {
                                order_detail.setGross_amount(MathUtils.roundToDecimals((order_detail.getPrice() / (1 + (order_detail.getTax_percent() / 100))) * order_detail.getQuantity()));
                            } else {
                                order_detail.setGross_amount(MathUtils.roundToDecimals(order_detail.getPrice() * order_detail.getQuantity()));
                            }
                            //discount
                            if (!order_detail.getAccepts_discount().equalsIgnoreCase("N") && (settings != null && settings.getAccept_discounts() == 1 && order_detail.getDiscount_percent() > 0)) {
                                order_detail.setDiscount_amount((order_detail.getDiscount_percent() / 100) * order_detail.getGross_amount());
                            }
                            order_detail.setTax_amount(MathUtils.roundToDecimals(((order_detail.getGross_amount() - order_detail.getDiscount_amount()) * order_detail.getTax_percent()) / 100));
                        } else {
                            order_detail.setTax_format("=");
                            order_detail.setTax_percent(0);
                            order_detail.setTax_amount(0);
                        }
                        //amount
                        order_detail.setAmount(order_detail.getGross_amount() - order_detail.getDiscount_amount() + order_detail.getTax_amount());
                        //order_detail
                        items.add(order_detail);
                    }
                    if (!items.isEmpty()) {
                        OrderDetailRepository.insert(activity, items);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after success or failure alike; a null runnable is allowed and skipped.
            handler.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        });
        // Shutdown lets the queued task finish and then ends the thread; it does not wait, so this
        // method returns before the rebuild is done.
        executor.shutdown();
    }

}
