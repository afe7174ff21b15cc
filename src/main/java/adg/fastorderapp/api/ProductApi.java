/*
 * Fetches product data from the configured host over HTTP and hands each part of the JSON reply to
 * the matching local repository. Each public method reads the stored Host, builds a JSON POST body
 * from string parameters and queues it through BaseVolley. In the success listener it either shows
 * an error dialog, when the reply's error flag is true, or stores the arrays it finds. The
 * caller's runnable is not run here directly; it is handed to one repository write, so it goes no
 * further when that section of the reply is missing or null. Volley failures go to VolleyErrorMsg
 * with a product-specific message.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.repositories.DailyAverageRepository;
import adg.fastorderapp.repositories.DealDetailRepository;
import adg.fastorderapp.repositories.DealRepository;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.repositories.OfferRepository;
import adg.fastorderapp.repositories.ProductRepository;
import adg.fastorderapp.repositories.ProductWarehouseRepository;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static request methods and no fields; each call builds its own BaseVolley and reads
 * the host afresh.
 */
public class ProductApi {

    /**
     * Obtiene el producto desde el servidor
     * @param activity contexto
     * @param reference referencia del producto
     * @param runnable accion a realizar al finalizar
     */
    public static void Get(final Activity activity, String reference, final Runnable runnable){
        try {
            // Without a stored Host there is no address to call, so the method returns silently:
            // no request, no dialog and no callback.
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                params.put("reference", reference);
                // order_code is fixed to the text "0"; every value in the body is a JSON string
                // because the map is String to String.
                params.put("order_code", String.valueOf(0));
                JSONObject jsonParameters = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://"
                        + host.getHost_ip() + "/product/find", jsonParameters,
                        response -> {
                            try {
                                // A reply counts as failed only when "error" is present and true;
                                // if it is present but not a boolean, getBoolean throws a
                                // JSONException that lands in the catch below, and nothing is
                                // shown.
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        // The generic text covers an error reply that carries no
                                        // message field.
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    // A missing or JSON-null data field is treated as nothing to
                                    // store: no dialog appears and the runnable is not handed on,
                                    // so the caller's follow-up does not start.
                                    if (response.has("data") && !response.isNull("data")) {
                                        // The data is read as an array, and the caller's runnable
                                        // goes with it to the repository instead of being run
                                        // here.
                                        ProductRepository.create(activity, response.getJSONArray("data"), runnable);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse failures inside the listener are only printed to the log;
                                // the user gets no dialog.
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar el producto."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            // Covers failures while reading the host or building the request; they are logged and
            // the runnable is not called.
            e.printStackTrace();
        }
    }

    /**
     * Obtiene todos los productos por referencia
     * @param activity contexto
     * @param reference referencia del producto
     * @param runnable accion a realizar al finalizar
     */
    public static void GetAll(final Activity activity, String reference, final Runnable runnable){
        try {
            // Same flow as Get except for the endpoint, "/product/find-all". The reply's data
            // array is stored the same way, so any change to the reply format has to be made in
            // both methods.
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                params.put("reference", reference);
                params.put("order_code", String.valueOf(0));
                JSONObject jsonParameters = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://"
                        + host.getHost_ip() + "/product/find-all", jsonParameters,
                        response -> {
                            try {
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    if (response.has("data") && !response.isNull("data")) {
                                        ProductRepository.create(activity, response.getJSONArray("data"), runnable);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar el producto."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Obtiene el producto con el stock
     * @param activity contexto
     * @param reference referencia del producto
     * @param user_id id del usuario
     * @param runnable accion a realizar al finalizar
     */
    public static void GetWithStock(final Activity activity, String reference, String user_id, final Runnable runnable){
        try {
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                params.put("reference", reference);
                params.put("order_code", String.valueOf(0));
                // Besides the reference and the fixed order_code "0", this request carries the
                // user id exactly as given.
                params.put("user_id", user_id);
                JSONObject jsonParameters = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://"
                        + host.getHost_ip() + "/product/find-with-stock", jsonParameters,
                        response -> {
                            try {
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    // El producto, cuya escritura ejecuta el callback, se guarda cuando ya están
                                    // las existencias, así el callback lee ambos.
                                    JSONArray data = response.has("data") && !response.isNull("data") ? response.getJSONArray("data") : null;
                                    // Wrapping the product write lets it run either as the stock
                                    // write's callback or right away. With data absent the wrapper
                                    // does nothing, so the caller's runnable is not passed on.
                                    Runnable createProduct = () -> {
                                        if (data != null) {
                                            ProductRepository.create(activity, data, runnable);
                                        }
                                    };

                                    // When stock is present, createProduct is handed to
                                    // ProductWarehouseRepository as its callback; without stock it
                                    // runs at once, so the product is still stored.
                                    if(response.has("stock") && !response.isNull("stock")){
                                        ProductWarehouseRepository.create(activity, response.getJSONArray("stock"), createProduct);
                                    } else {
                                        createProduct.run();
                                    }

                                    // Deals, deal details, offers and daily averages are each
                                    // stored only when present and non-null. They get no callback,
                                    // so nothing here ties the caller's runnable to their writes.
                                    if(response.has("header_deals") && !response.isNull("header_deals")){
                                        DealRepository.create(activity, response.getJSONArray("header_deals"), null);
                                    }

                                    if(response.has("detail_deals") && !response.isNull("detail_deals")){
                                        DealDetailRepository.create(activity, response.getJSONArray("detail_deals"), null);
                                    }

                                    if(response.has("offers") && !response.isNull("offers")){
                                        OfferRepository.create(activity, response.getJSONArray("offers"), null);
                                    }

                                    if (response.has("daily_average") && !response.isNull("daily_average")){
                                        DailyAverageRepository.create(activity, response.getJSONArray("daily_average"), null);
                                    }
                                }
                            } catch (Exception e) {
                                // An exception aborts the rest of the block. For example, a
                                // "stock" value that is not an array throws before createProduct
                                // is handed on, and the deal, offer and daily-average sections
                                // after it are skipped as well.
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar el producto."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Obtiene las ofertas del producto
     * @param activity contexto
     * @param reference referencia del producto
     * @param runnable accion a realizar al finalizar
     */
    public static void GetOffers(final Activity activity, final String reference, final Runnable runnable){
        try {
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                // Only the reference is sent; unlike the other product calls, there is no
                // order_code or user id.
                params.put("reference", reference);
                JSONObject jsonParameters = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://"
                        + host.getHost_ip() + "/product/find-deals", jsonParameters,
                        response -> {
                            try {
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    if (response.has("data") && !response.isNull("data")) {
                                        // Deal headers are stored without a callback; only the
                                        // details write below receives the runnable.
                                        DealRepository.create(activity, response.getJSONArray("data"), null);
                                    }
                                    // If details is missing or null the runnable is not passed on,
                                    // even when headers were stored.
                                    if (response.has("details") && !response.isNull("details")){
                                        DealDetailRepository.create(activity, response.getJSONArray("details"), runnable);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar el producto."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            // Errors before queuing are only logged.
            e.printStackTrace();
        }
    }
}
