/*
 * Downloads the quotations for one date from the host's "/order/all-quotations" endpoint and
 * stores the returned data array through QuotationRepository, which is handed the caller's
 * runnable. An error flag in the reply shows a dialog, and a transport failure goes to
 * VolleyErrorMsg.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.repositories.QuotationRepository;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuotationApi {

    /**
     * Obtiene la lista de cotizaciones
     * @param activity contexto
     * @param date fecha de las cotizaciones
     * @param runnable accion a realizar al finalizar
     */
    public static void GetAll(final Activity activity, String date, final Runnable runnable){
        try {
            Host host = HostRepository.get(activity);

            // With no stored host the call ends silently and the runnable never runs.
            if (host != null){
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                // The date string is sent unchanged; this class does no parsing or formatting of
                // it.
                params.put("date", date);
                JSONObject jsonParameters = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://"
                        + host.getHost_ip() + "/order/all-quotations", jsonParameters,
                        response -> {
                            try {
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    // A present but empty data array still goes to the repository;
                                    // only a missing or null field skips both the write and the
                                    // callback.
                                    if (response.has("data") && !response.isNull("data")) {
                                        QuotationRepository.create(activity, response.getJSONArray("data"), runnable);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse failures in the listener are only logged, with no dialog
                                // for the user.
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar las cotizaciones."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            // Errors before queuing are only logged.
            e.printStackTrace();
        }
    }
}
