/*
 * Fetches the customers whose name matches a search term from the saved host and stores them on
 * the device. The host address comes from HostRepository; if none is saved, nothing is sent and no
 * callback runs. The request is a POST with the body {"name": criteria}. A reply flagged with
 * error shows a dialog, and a reply carrying data goes to CustomerRepository.create along with
 * runnable. Network failures go to VolleyErrorMsg, so runnable is reached only through the
 * repository after a successful reply.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.repositories.CustomerRepository;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerApi {

    public static void GetCustomers(Activity activity, String criteria, Runnable runnable) {

        try {

            Host host = HostRepository.get(activity);
            if(host != null) {

                BaseVolley baseVolley = new BaseVolley(activity);

                Map<String,String> params = new HashMap<>();
                params.put("name", criteria);
                JSONObject parameters = new JSONObject(params);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,"http://" + host.getHost_ip() +"/customer/find",parameters, response -> {
                    try{

                        // getBoolean throws a JSONException when error is neither a boolean nor
                        // the string "true" or "false". That exception falls into the catch below
                        // and the reply is dropped with nothing shown.
                        if(response.has("error") && response.getBoolean("error")) {

                            if(response.has("message")) {
                                ShowDialog.Error(activity,"Error inesperado!",response.getString("message"));
                            }
                            else {
                                ShowDialog.Error(activity,"Error inesperado!","Ha ocurrido un error inesperado.");
                            }
                        }
                        else if(response.has("data") && !response.isNull("data")) {
                            // getJSONArray throws if data is not an array, and the catch below
                            // then prints it without storing anything.
                            CustomerRepository.create(activity,response.getJSONArray("data"), runnable);
                        }

                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                },
                error -> VolleyErrorMsg.onErrorResponse(error,activity,"Error al sincronizar los clientes."));

                baseVolley.addToQueue(jsonObjectRequest);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Error",ex.getMessage());
        }
    }
}
