/*
 * Replaces the locally stored quotations with those in a JSON array and reads them back through
 * the quotation DAO. Reads and inserts run synchronously on the calling thread. create clears the
 * table, parses the array on a one-shot background thread, inserts the batch and then posts the
 * optional callback to the main thread. Because clearing comes before parsing, any malformed entry
 * leaves the table empty.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Quotation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotationRepository {

    public static ArrayList<Quotation> getAll(Activity activity) {
        return (ArrayList<Quotation>)AppDatabase.getDatabase(activity).getQuotationDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getQuotationDao().delete();
    }

    public static void insert(Activity activity, Quotation[] quotations) {
        AppDatabase.getDatabase(activity).getQuotationDao().insertAll(quotations);
    }

    public static void insert(Activity activity, ArrayList<Quotation> quotations) {
        AppDatabase.getDatabase(activity).getQuotationDao().insertAll(quotations);
    }

    public static void insert(Activity activity, Quotation quotation) {
        AppDatabase.getDatabase(activity).getQuotationDao().insertAll(quotation);
    }

    /**
     * Returns the first stored quotation, or null when there are none; the order is whatever
     * getAll yields.
     */
    public static Quotation get(Activity activity) {
        ArrayList<Quotation> orders = getAll(activity);

        if(orders != null && !orders.isEmpty()) {
            return orders.get(0);
        }

        return null;
    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {
                // Deleting first means an empty array, or an exception anywhere below, leaves no
                // quotations stored.
                QuotationRepository.deleteAll(activity);

                if (jsonArray.length() > 0) {
                    ArrayList<Quotation> orders = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++) {
                        // A non-object element throws ClassCastException and ends the loop; since
                        // inserting happens only after the loop, none of the rows parsed so far
                        // are saved.
                        JSONObject order_object = (JSONObject) jsonArray.get(x);
                        Quotation order = new Quotation();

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

                        // The price level arrives as a string. After trimming, a blank value maps
                        // to 0 and anything else is parsed, so " 2 " becomes 2. A non-numeric
                        // value such as "A" throws NumberFormatException and aborts the whole run.
                        String order_price = order_object.getString("mov_precio").trim();
                        order.setOrder_price(!order_price.isEmpty() ? Integer.parseInt(order_price) : 0);

                        orders.add(order);
                    }

                    // One insertAll call writes the batch, so nothing is written unless every
                    // element parsed.
                    insert(activity, orders);
                }
            } catch (Exception exception) {
                // Only printed; the callback still runs after any Exception.
                exception.printStackTrace();
            }

            // Posted straight to the main looper, so the callback runs on the UI thread once per
            // create call.
            handler.post(() -> {
                if(runnable != null) {
                    runnable.run();
                }
            });
        });
        // The already-submitted task still runs; shutdown only lets the thread end afterwards.
        executor.shutdown();
    }
}
