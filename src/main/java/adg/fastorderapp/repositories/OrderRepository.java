/*
 * Static helpers for stored orders over the order DAO from AppDatabase. Most calls pass straight
 * to the DAO. create replaces every stored order from a JSON array on a new background thread, and
 * for each order with a "details" array it rebuilds order details through OrderDetailRepository's
 * synchronous create. The orders are then inserted in one batch and the callback is posted to the
 * main thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Order;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderRepository {

    public static ArrayList<Order> getAll(Activity activity){
        return (ArrayList<Order>) AppDatabase.getDatabase(activity).getOrderDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getOrderDao().delete();
    }

    public static void insert(Activity activity, Order[] items) {
        AppDatabase.getDatabase(activity).getOrderDao().insertAll(items);
    }

    public static void insert(Activity activity, ArrayList<Order> items) {
        AppDatabase.getDatabase(activity).getOrderDao().insertAll(items);
    }

    public static void insert(Activity activity, Order item) {
        AppDatabase.getDatabase(activity).getOrderDao().insertAll(item);
    }

    public static Order get(Activity activity) {
        ArrayList<Order> items = getAll(activity);
        // Returns the first row the DAO lists, or null when there are no orders.
        return items != null && !items.isEmpty() ? items.get(0) : null;
    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                // Cleared before parsing, so an empty array leaves no orders.
                OrderRepository.deleteAll(activity);
                if (jsonArray.length() > 0) {
                    ArrayList<Order> items = new ArrayList<>();
                    for (int x = 0; x < jsonArray.length(); x++) {
                        JSONObject order_object = ((JSONObject) jsonArray.get(x));
                        Order order = new Order();
                        order.setCompany_code(order_object.getString("cia_codigo").trim());
                        order.setOrder_code(order_object.getString("mov_codigo").trim());
                        order.setCustomer_code(order_object.getString("mov_cliesupl").trim());
                        order.setCustomer_name(order_object.getString("mov_cliesupln").trim());
                        order.setCustomer_address(order_object.getString("mov_cliesupld").trim());
                        order.setCustomer_phone(order_object.getString("mov_cliesuplt").trim());
                        order.setOrder_date(order_object.getString("mov_fecha").trim());
                        order.setGross_amount(order_object.getDouble("mov_bruto"));
                        order.setTax_amount(order_object.getDouble("mov_itbis"));
                        order.setTax_percent(order_object.getDouble("mov_itbisp"));
                        order.setDiscount_amount(order_object.getDouble("mov_descuento"));
                        order.setAmount(order_object.getDouble("mov_monto"));
                        order.setNote(order_object.getString("mov_notas1").trim());
                        order.setType(order_object.getInt("mov_crecon"));
                        order.setSeller_code(order_object.getString("vend_codigo").trim());
                        order.setSeller_name(order_object.getString("vend_nombre").trim());
                        order.setOrder_status(order_object.getString("mov_status").trim());
                        String order_price = order_object.getString("mov_precio").trim();
                        // mov_precio arrives as a string; empty means 0, and non-numeric text
                        // throws NumberFormatException, which aborts the batch through the catch
                        // below.
                        order.setOrder_price(!order_price.isEmpty() ? Integer.parseInt(order_price) : 0);
                        items.add(order);
                        //details
                        if (order_object.has("details")) {
                            JSONArray details = order_object.getJSONArray("details");
                            // Runs synchronously on this worker thread; the nested create catches
                            // its own exceptions, so a bad detail does not stop order parsing.
                            OrderDetailRepository.create(activity, details);
                        }
                    }
                    if (!items.isEmpty()) {
                        // Orders are inserted only after every element, details included, has been
                        // processed.
                        OrderRepository.insert(activity, items);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback is posted after success or failure alike; null is skipped.
            handler.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        });
        // Returns at once; the work and the callback finish later.
        executor.shutdown();
    }

}
