/*
 * Mirrors a JSON array of per-warehouse product rows into the local database and reads those rows
 * back through the product-warehouse DAO. The read and insert methods run synchronously on the
 * calling thread. create does its parsing and writing on a one-shot background thread, then posts
 * the optional callback to the main thread. It builds the complete list before it wipes the table,
 * so a malformed entry leaves the previously stored rows untouched.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductWarehouseRepository {

    public static ArrayList<ProductWarehouse> getAll(Activity activity) {
        return (ArrayList<ProductWarehouse>)AppDatabase.getDatabase(activity).getProductWarehouseDao().getAll();
    }

    /**
     * Matches stored rows by the product's reference, so product must be non-null.
     */
    public static ArrayList<ProductWarehouse> get(Activity activity, Product product) {
        return (ArrayList<ProductWarehouse>)AppDatabase.getDatabase(activity).getProductWarehouseDao().get(product.getReference());
    }

    public static ArrayList<ProductWarehouse> getWithStock(Activity activity, Product product) {
        return (ArrayList<ProductWarehouse>)AppDatabase.getDatabase(activity).getProductWarehouseDao().getWithStock(product.getReference());
    }

    public static double getStock(Activity activity, Product product) {
        return AppDatabase.getDatabase(activity).getProductWarehouseDao().getStock(product.getReference());
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getProductWarehouseDao().delete();
    }

    public static void insert(Activity activity, ProductWarehouse[] product_warehouses) {
        AppDatabase.getDatabase(activity).getProductWarehouseDao().insertAll(product_warehouses);
    }

    public static void insert(Activity activity, ArrayList<ProductWarehouse> product_warehouses) {
        AppDatabase.getDatabase(activity).getProductWarehouseDao().insertAll(product_warehouses);
    }

    public static void insert(Activity activity, ProductWarehouse product_warehouse) {
        AppDatabase.getDatabase(activity).getProductWarehouseDao().insertAll(product_warehouse);
    }

    /**
     * Loads every stored row but returns only the first, or null when the table is empty; the
     * order is whatever the DAO's getAll yields.
     */
    public static ProductWarehouse get(Activity activity) {
        ArrayList<ProductWarehouse> product_warehouses = getAll(activity);

        if(product_warehouses != null && !product_warehouses.isEmpty()) {
            return product_warehouses.get(0);
        }

        return null;
    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        // A new executor is created per call, so two overlapping create calls run on separate
        // threads with no ordering between them.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {
                // An empty array skips parsing and only clears the table, leaving no rows stored.
                if (jsonArray.length() > 0) {
                    ArrayList<ProductWarehouse> productWarehouses = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++) {
                        // Any element that is not a JSON object throws ClassCastException, which
                        // ends the whole run before anything is deleted.
                        JSONObject product_warehouse_object = (JSONObject) jsonArray.get(x);
                        ProductWarehouse productWarehouse = new ProductWarehouse();

                        productWarehouse.setReference(product_warehouse_object.getString("prod_referencia").trim());
                        productWarehouse.setParent_reference(product_warehouse_object.getString("prod_referencia_padre").trim());
                        productWarehouse.setProduct_name(product_warehouse_object.getString("prod_nombre").trim());
                        // getDouble and getInt throw JSONException on a missing or non-numeric
                        // key; like any parse error, that abandons the run before deleteAll.
                        productWarehouse.setFour_price(product_warehouse_object.getDouble("prod_precio4"));
                        productWarehouse.setWarehouse_code(product_warehouse_object.getString("alma_codigo").trim());
                        productWarehouse.setWarehouse_name(product_warehouse_object.getString("alma_nombre").trim());
                        productWarehouse.setIn_stock(product_warehouse_object.getDouble("alm_existencia"));
                        productWarehouse.setReserved(product_warehouse_object.getDouble("alm_reservada"));
                        productWarehouse.setAverage_daily_sales(product_warehouse_object.getDouble("promedio_diario_ventas"));

                        // isNull is true for both an absent key and an explicit JSON null; either
                        // case stores an empty entry date instead of failing the row.
                        if(product_warehouse_object.isNull("fecha_registro")) {
                            productWarehouse.setEntry_date("");
                        } else {
                            productWarehouse.setEntry_date(product_warehouse_object.getString("fecha_registro").trim());
                        }

                        productWarehouse.setUser_id(product_warehouse_object.getInt("id_usuario"));
                        productWarehouse.setDepth(product_warehouse_object.getInt("profundidad"));
                        productWarehouse.setFace(product_warehouse_object.getInt("cara"));
                        productWarehouse.setHeight(product_warehouse_object.getInt("altura"));
                        productWarehouse.setDisplay(product_warehouse_object.getInt("exhibicion"));

                        productWarehouses.add(productWarehouse);
                    }

                    // The wipe comes only after every element has parsed; if insert then throws,
                    // the old rows are already gone.
                    deleteAll(activity);
                    insert(activity, productWarehouses);
                } else {
                    deleteAll(activity);
                }
            } catch (Exception exception) {
                // Errors are only printed, and the callback below still runs, so the callback
                // alone cannot tell success from failure.
                exception.printStackTrace();
            }

            // The handler already targets the main thread, so runOnUiThread runs its body
            // immediately there.
            handler.post(() -> activity.runOnUiThread(() -> {
                if(runnable != null) {
                    runnable.run();
                }
            }));
        });
        // shutdown does not cancel the submitted task; it lets the thread end once that task
        // finishes.
        executor.shutdown();
    }
}
