package adg.fastorderapp.volley;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Cola de peticiones Volley compartida por las clases de api/. La cola se crea una sola vez con
 * el contexto de la aplicación y se reutiliza en cada petición.
 */
public class BaseVolley {
    private static RequestQueue requestQueue;

    public BaseVolley(Activity activity) {
        synchronized (BaseVolley.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
            }
        }
    }

    public <T> void addToQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
