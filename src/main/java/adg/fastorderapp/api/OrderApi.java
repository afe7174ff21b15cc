/*
 * Downloads orders from the saved host and stores them through OrderRepository.create. It can
 * fetch all orders for a date or the orders matching an order code. Both methods read the saved
 * host and quietly skip when none exists. Each posts a one-key JSON body. On the reply, an error
 * flag shows a dialog, while a data array is handed to the repository along with runnable.
 * runnable is reached only through the repository. It does not run for error replies, replies
 * without data, parse failures, or network failures, which VolleyErrorMsg reports.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.entities.Host;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.repositories.OrderRepository;
import adg.fastorderapp.utils.ShowDialog;
import adg.fastorderapp.volley.BaseVolley;
import adg.fastorderapp.volley.VolleyErrorMsg;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderApi {

    /**
     * Posts {"date": date} to /order/all. The date string is sent exactly as given, with no format
     * check here.
     */
    public static void GetAll(Activity activity, String date, Runnable runnable) {

        try {

            Host host = HostRepository.get(activity);
            if(host != null) {

                BaseVolley baseVolley = new BaseVolley(activity);

                Map<String,String> params = new HashMap<>();
                params.put("date", date);
                JSONObject parameters = new JSONObject(params);

                String route = "http://" + host.getHost_ip() +"/order/all";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,route,parameters, response -> {
                    try{

                        // An error value that is not a boolean or "true"/"false" throws here, and
                        // the catch below swallows it.
                        if(response.has("error") && response.getBoolean("error")) {

                            if(response.has("message")) {
                                ShowDialog.Error(activity,"Error inesperado!",response.getString("message"));
                            }
                            else {
                                ShowDialog.Error(activity,"Error inesperado!","Ha ocurrido un error inesperado.");
                            }
                        }
                        else if(response.has("data") && !response.isNull("data")) {
                            OrderRepository.create(activity,response.getJSONArray("data"), runnable);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                },
                error -> VolleyErrorMsg.onErrorResponse(error,activity,"Error al sincronizar los pedidos."));

                baseVolley.addToQueue(jsonObjectRequest);
            }
        }
        catch (Exception ex) {
            // Failures while building the request are printed only, and no callback or dialog
            // follows.
            ex.printStackTrace();
        }
    }

    /**
     * Posts {"order_code": orderCode} to /order/find. The reply must carry data as an array, even
     * for a single code, because it is stored through the same OrderRepository.create path as in
     * GetAll.
     */
    public static void Find(Activity activity, String orderCode, Runnable runnable) {

        try{

            Host host = HostRepository.get(activity);
            if(host != null) {

                BaseVolley baseVolley = new BaseVolley(activity);

                Map<String,String> params = new HashMap<>();
                params.put("order_code", orderCode);
                JSONObject parameters = new JSONObject(params);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,"http://" + host.getHost_ip() +"/order/find",parameters, response -> {
                    try{

                        // An error reply shows the server's message when one is given, or a
                        // generic one otherwise, and then ends without calling runnable.
                        if(response.has("error") && response.getBoolean("error")) {

                            if(response.has("message")) {
                                ShowDialog.Error(activity,"Error inesperado!",response.getString("message"));
                            }
                            else {
                                ShowDialog.Error(activity,"Error inesperado!","Ha ocurrido un error inesperado.");
                            }
                        }
                        else if(response.has("data") && !response.isNull("data")) {
                            OrderRepository.create(activity,response.getJSONArray("data"), runnable);
                        }

                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                },
                error -> VolleyErrorMsg.onErrorResponse(error,activity,"Error al sincronizar los pedidos."));

                baseVolley.addToQueue(jsonObjectRequest);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
