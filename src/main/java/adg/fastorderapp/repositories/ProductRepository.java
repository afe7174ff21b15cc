/*
 * Static helpers for the stored product catalogue over the product DAO from AppDatabase. Reads,
 * deletes and inserts pass straight to the DAO. create replaces all products from a JSON array on
 * a new background thread and, for each product, copies one of its four price tiers into
 * price_to_use. The tier comes from global settings and then from the logged-in user's default,
 * which overrides it. The batch is inserted in one call and the callback runs on the UI thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.User;
import adg.fastorderapp.login.LoginManager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductRepository {

    public static ArrayList<Product> getAll(Activity activity){
        return (ArrayList<Product>) AppDatabase.getDatabase(activity).getProductDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getProductDao().delete();
    }

    public static void insert(Activity activity, Product[] items) {
        AppDatabase.getDatabase(activity).getProductDao().insertAll(items);
    }

    public static void insert(Activity activity, ArrayList<Product> items) {
        AppDatabase.getDatabase(activity).getProductDao().insertAll(items);
    }

    public static void insert(Activity activity, Product item) {
        AppDatabase.getDatabase(activity).getProductDao().insertAll(item);
    }

    public static Product get(Activity activity) {
        ArrayList<Product> items = getAll(activity);
        // First row the DAO lists, or null when the catalogue is empty.
        return items != null && !items.isEmpty() ? items.get(0) : null;
    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                // Deleted before parsing, so an empty array clears the catalogue; a failure later
                // in parsing leaves it empty too.
                ProductRepository.deleteAll(activity);
                if (jsonArray.length() > 0) {
                    ArrayList<Product> items = new ArrayList<>();
                    for (int x = 0; x < jsonArray.length(); x++) {
                        // Any missing key, or an element that is not an object, throws and skips
                        // the insert below.
                        JSONObject product_object = ((JSONObject) jsonArray.get(x));
                        Product product = new Product();
                        product.setCompany_code(product_object.getString("cia_codigo").trim());
                        product.setProduct_code(product_object.getString("prod_codigo").trim());
                        product.setReference(product_object.getString("prod_referencia").trim());
                        product.setName(product_object.getString("prod_nombre").trim());
                        product.setBrand_id(product_object.getInt("id_marca"));
                        product.setBrand_name(product_object.getString("prod_marca").trim());
                        product.setUnit_id(product_object.getInt("id_unidad"));
                        product.setUnit_name(product_object.getString("prod_unidad").trim());
                        product.setClassification_code(product_object.getString("depa_codigo").trim());
                        product.setSubclassification_code(product_object.getString("sdepa_codigo").trim());
                        product.setPays_tax(product_object.getString("prod_itbis").trim());
                        product.setTax_percent(product_object.getDouble("prod_porciento_itbis"));
                        product.setIn_stock(product_object.getDouble("prod_existencia"));
                        product.setPackaging(product_object.getDouble("prod_empaque"));
                        product.setFirst_price(product_object.getDouble("prod_precio1"));
                        product.setSecond_price(product_object.getDouble("prod_precio2"));
                        product.setThird_price(product_object.getDouble("prod_precio3"));
                        product.setFourth_price(product_object.getDouble("prod_precio4"));
                        product.setType_code(product_object.getString("id_tipo_producto").trim());
                        product.setFamily_code(product_object.getString("clave").trim());
                        product.setGroup_code(product_object.getString("id_grupo").trim());
                        product.setFormat(product_object.getInt("prod_formato"));
                        product.setUse(product_object.getString("prod_uso").trim());
                        product.setFractional(product_object.getString("prod_fraccionado").trim());
                        product.setLast_cost(product_object.getDouble("prod_cosultimo"));
                        product.setOrder_below_cost(product_object.getInt("prod_factdebajocosto"));
                        product.setClassification_name(product_object.getString("depa_nombre").trim());
                        product.setSubclassification_name(product_object.getString("sdepa_nombre").trim());
                        product.setAccepts_discount(product_object.getString("prod_neto"));
                        //setting price
                        GlobalSettings settings = GlobalSettingsRepository.get(activity);
                        if (settings != null) {
                            // Tiers 1, 2 and 3 pick the first, second and third price; any other
                            // value, including 0, picks the fourth. With null settings this step
                            // is skipped.
                            switch (settings.getPrice()) {
                                case 1:
                                    product.setPrice_to_use(product.getFirst_price());
                                    break;
                                case 2:
                                    product.setPrice_to_use(product.getSecond_price());
                                    break;
                                case 3:
                                    product.setPrice_to_use(product.getThird_price());
                                    break;
                                default:
                                    product.setPrice_to_use(product.getFourth_price());
                                    break;
                            }
                        }
                        // The user's default tier always runs after the settings switch and
                        // overwrites its choice, e.g. settings 2 and user default 3 give the third
                        // price. A null user throws NullPointerException, which is caught and
                        // skips the insert.
                        User user = LoginManager.getUser();
                        switch (user.getPrice_default()) {
                            case 1:
                                product.setPrice_to_use(product.getFirst_price());
                                break;
                            case 2:
                                product.setPrice_to_use(product.getSecond_price());
                                break;
                            case 3:
                                product.setPrice_to_use(product.getThird_price());
                                break;
                            default:
                                product.setPrice_to_use(product.getFourth_price());
                                break;
                        }
                        items.add(product);
                    }
                    // Reached only when the array had elements and every element parsed, so the
                    // list holds one product per JSON element.
                    ProductRepository.insert(activity, items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The handler already runs this on the main thread, where runOnUiThread executes the
            // callback at once; it runs after success or failure alike, and null is skipped.
            handler.post(() -> activity.runOnUiThread(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            }));
        });
        // Shutdown does not wait; callers must rely on the callback to know the catalogue is
        // ready.
        executor.shutdown();
    }

}
