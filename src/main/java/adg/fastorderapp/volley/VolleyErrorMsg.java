/*
 * Turns a Volley request failure into a title and a message, logs them at error level with the
 * title as the log tag, and shows them in an error dialog on the given activity. A fixed title and
 * a generic unknown-error message stay in place unless the error carries a non-empty message. Only
 * then is that message used, optionally prefixed by the caller's tag, and the title chosen from
 * the error's subtype.
 */
package adg.fastorderapp.volley;

import adg.fastorderapp.utils.ShowDialog;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorMsg {
    public static void onErrorResponse(VolleyError error, Activity activity, String TAG) {
        String title = "Error";
        String sMessage = "Se ha producido un error desconocido";
        // A null or empty message means the subtype is never checked, so even a TimeoutError keeps
        // the default title.
        if (error.getMessage() != null) {
            if (error.getMessage().length() > 0) {
                sMessage = error.getMessage();
                // matches("") is true only for an empty TAG, which then gets no "TAG: " prefix;
                // TAG must not be null whenever the error has a message.
                if (!TAG.matches("")) {
                    sMessage = TAG + ": " + sMessage;
                }
                // NoConnectionError extends NetworkError in Volley, so it has to be tested first
                // to get its own title; subtypes not listed keep "Error".
                if (error instanceof TimeoutError) {
                    title = "Tiempo de espera agotado";
                } else if (error instanceof NoConnectionError) {
                    title = "No hay conexión";
                } else if (error instanceof AuthFailureError) {
                    title = "Autenticación fallida";
                } else if (error instanceof ServerError) {
                    title = "El servidor no responde";
                } else if (error instanceof NetworkError) {
                    title = "Error de conexión";
                } else if (error instanceof ParseError) {
                    title = "Error interno (Parse Error)";
                }
            }
        }
        Log.e(title, sMessage);
        ShowDialog.Error(activity, title, sMessage);
    }
}
