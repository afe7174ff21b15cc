/*
 * Sends a product's per-warehouse PCA values (depth, face, height and display) to the host's
 * "/pca/upsert" endpoint as a JSON POST, tagged with the logged-in user's reference id. Nothing is
 * stored locally. A reply whose error flag is absent or false counts as success and runs the
 * optional runnable. Failures show a dialog or go to VolleyErrorMsg.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.entities.ProductWarehouse;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProductPcaApi {

    /**
     * Actualiza el PCA del producto
     * @param activity contexto
     * @param productWarehouse datos del producto
     * @param runnable accion a realizar al finalizar
     */
    public static void Upsert(final Activity activity, ProductWarehouse productWarehouse, final Runnable runnable){
        try{
            // With no stored host the call ends silently and the runnable never runs.
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                params.put("reference", productWarehouse.getReference());
                params.put("warehouse_code", productWarehouse.getWarehouse_code());
                // The user id comes from LoginManager rather than a parameter; if getUser()
                // returns null, the NullPointerException is caught below and no request is sent.
                params.put("user_id", LoginManager.getUser().getId_reference());
                // The four measures are sent as their String.valueOf text, so the body holds
                // strings, not JSON numbers.
                params.put("depth", String.valueOf(productWarehouse.getDepth()));
                params.put("face", String.valueOf(productWarehouse.getFace()));
                params.put("height", String.valueOf(productWarehouse.getHeight()));
                params.put("display", String.valueOf(productWarehouse.getDisplay()));
                JSONObject jsonParameters = new JSONObject(params);
                String url = "http://" + host.getHost_ip() + "/pca/upsert";
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParameters,
                        response -> {
                            try {
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    // The runnable is optional: a null one is skipped, so a caller
                                    // can fire the update without a follow-up.
                                    if (runnable != null){
                                        runnable.run();
                                    }
                                }
                            } catch (Exception e) {
                                // A non-boolean error field throws here and is only logged, so
                                // neither a dialog nor the runnable follows.
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al actualizar el PCA."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
