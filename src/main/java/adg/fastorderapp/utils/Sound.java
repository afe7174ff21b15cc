package adg.fastorderapp.utils;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Sonidos de aviso de la aplicación.
 */
public class Sound {

    /* Reproduce el sonido de notificación predeterminado del dispositivo */
    public static void notification(Activity activity) {
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(activity.getApplicationContext(), uri);
            if (ringtone != null)
                ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
