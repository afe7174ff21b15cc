package adg.fastorderapp.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Verifica si hay red disponible antes de una petición. La acción que corresponde se ejecuta en
 * el hilo principal de la actividad.
 */
public class Connectivity {

    /**
     * Ejecuta runnable si hay red. Sin red no ejecuta nada; con showMessage en true muestra el
     * aviso de error.
     */
    public static void isNetworkAvailable(Activity activity, boolean showMessage, Runnable runnable) {
        isNetworkAvailable(activity, showMessage, runnable, null);
    }

    /**
     * Ejecuta runnable si hay red y runnableNegative si no la hay. Con showMessage en true, la
     * falta de red muestra además el aviso de error.
     */
    public static void isNetworkAvailable(final Activity activity, final boolean showMessage, final Runnable runnable, final Runnable runnableNegative) {
        final boolean available = isConnected(activity);
        activity.runOnUiThread(() -> {
            if (available) {
                if (runnable != null)
                    runnable.run();
            } else {
                if (showMessage)
                    ShowDialog.Error(activity, "Sin conexión", "No hay conexión a internet. Verifique su red e intente de nuevo.");
                if (runnableNegative != null)
                    runnableNegative.run();
            }
        });
    }

    private static boolean isConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
