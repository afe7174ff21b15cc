/*
 * Talks to the host's user endpoints. GetUser checks a nickname and password and stores the
 * returned user. GetUserDetails loads the cost centers, warehouses, sellers and global settings
 * linked to a user id. Both methods read the stored Host, POST a JSON body of strings and show a
 * true error flag as a dialog. Each hands the caller's runnable to a single repository write: the
 * user record in GetUser and the settings in GetUserDetails, so the runnable depends on that part
 * of the reply being present.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.repositories.CostCenterRepository;
import adg.fastorderapp.repositories.GlobalSettingsRepository;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.repositories.SellerRepository;
import adg.fastorderapp.repositories.UserRepository;
import adg.fastorderapp.repositories.WarehouseRepository;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserApi {

    /**
     * Obtiene el usuario desde el servidor
     * @param activity contexto
     * @param nickname nickname del usuario
     * @param password password del usuario
     * @param runnable accion a realizar al finalizar
     */
    public static void GetUser (final Activity activity, String nickname, String password, final Runnable runnable) {
        try {
            // No stored host means no login attempt and no message to the user.
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                // The body keys are usuario_nickname and usuario_password, unlike the English keys
                // of the other calls; both values are sent as given.
                params.put("usuario_nickname", nickname);
                params.put("usuario_password", password);
                JSONObject jsonParameters = new JSONObject(params);
                String url = "http://" + host.getHost_ip() + "/user/find";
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
                                    // Here data is a single JSON object, not an array. A reply
                                    // with no error flag but no data is treated as wrong
                                    // credentials, so an alert is shown and the runnable is not
                                    // passed on.
                                    if (response.has("data") && !response.isNull("data")) {
                                        UserRepository.create(activity, response.getJSONObject("data"), runnable);
                                    } else {
                                        ShowDialog.Alert(activity, "Datos inválidos!", "Usuario y/o contraseña incorrectos.", true);
                                    }
                                }
                            } catch (Exception e) {
                                // A data field that is not an object throws here and is only
                                // logged.
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar el usuario."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Obtiene los detalles del usuario
     * @param activity contexto
     * @param user_id id del usuario
     * @param runnable accion a realizar al finalizar
     */
    public static void GetUserDetails(final Activity activity, String user_id, final Runnable runnable){
        try {
            Host host = HostRepository.get(activity);

            if (host != null) {
                BaseVolley request = new BaseVolley(activity);
                Map<String, String> params = new HashMap<>();
                // Only the user id is sent, passed through as given.
                params.put("user_id", user_id);
                JSONObject jsonParameters = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://"
                        + host.getHost_ip() + "/user/find-complete-user", jsonParameters,
                        response -> {
                            try {
                                if (response.has("error") && response.getBoolean("error")) {
                                    if (response.has("message")) {
                                        ShowDialog.Error(activity, "Error inesperado!", response.getString("message"));
                                    } else {
                                        ShowDialog.Error(activity, "Error inesperado!", "Ha ocurrido un error inesperado.");
                                    }
                                } else {
                                    // Each of the four sections is optional and stored
                                    // independently; centers, warehouses and sellers get no
                                    // callback.
                                    if (response.has("centers") && !response.isNull("centers")) {
                                        CostCenterRepository.create(activity, response.getJSONArray("centers"), null);
                                    }
                                    if (response.has("warehouses") && !response.isNull("warehouses")) {
                                        WarehouseRepository.create(activity, response.getJSONArray("warehouses"), null);
                                    }
                                    if (response.has("sellers") && !response.isNull("sellers")){
                                        SellerRepository.create(activity, response.getJSONArray("sellers"), null);
                                    }
                                    // Settings is read as a single object and is the only write
                                    // given the runnable, so a reply without settings stores the
                                    // lists but never hands the runnable on.
                                    if (response.has("settings") && !response.isNull("settings")){
                                        GlobalSettingsRepository.create(activity, response.getJSONObject("settings"), runnable);
                                    }
                                }
                            } catch (Exception e) {
                                // A malformed section, for example centers not being an array,
                                // aborts the rest of the block, so the later sections are not
                                // stored.
                                e.printStackTrace();
                            }
                        },
                        error -> VolleyErrorMsg.onErrorResponse(error, activity, "Error al sincronizar los detalles del usuario."));
                request.addToQueue(jsonObjectRequest);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
