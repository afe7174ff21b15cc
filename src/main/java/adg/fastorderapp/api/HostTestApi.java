/*
 * Checks whether a host address answers the test endpoint and reports the result through one of
 * two callbacks. An empty host sends nothing and runs neither callback. A null host throws on
 * isEmpty, and the outer catch swallows it. For a GET reply, an error flag of false runs runnable
 * and true runs runnableNegative. A reply with no error key runs neither.
 */
package adg.fastorderapp.api;

import adg.fastorderapp.volley.BaseVolley;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class HostTestApi {

    public static void Test(Activity activity, String host, Runnable runnable, Runnable runnableNegative) {

        try {

            if(!host.isEmpty()) {

                BaseVolley baseVolley = new BaseVolley(activity);

                JSONObject parameters = new JSONObject();

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,"http://" + host +"/user/test-host",parameters, response -> {
                    try{

                        if(response.has("error")) {

                            if(response.getBoolean("error")) {
                                if(runnableNegative != null) {
                                    runnableNegative.run();
                                }
                            }
                            else {
                                if(runnable != null) {
                                    runnable.run();
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        // An error value that cannot be read as a boolean lands here and counts as
                        // a failed test.
                        ex.printStackTrace();
                        if(runnableNegative != null) {
                            runnableNegative.run();
                        }
                    }
                },
                error -> {
                    if(runnableNegative != null) {
                        runnableNegative.run();
                    }
                });

                baseVolley.addToQueue(jsonObjectRequest);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
