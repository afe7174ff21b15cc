/*
 * Wraps a Context to register the low-importance updates notification channel and to build
 * notifications for it. The constructor creates the channel at once, so every builder returned
 * afterwards posts into an existing channel, and getManager caches the system NotificationManager.
 * It relies on NotificationChannel, and both callers construct it only on Android O or later.
 */
package com.pelranix.autoupdate_library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

public class NotificationUtils extends ContextWrapper {

    private NotificationManager mManager;
    public static final String UPDATES_CHANNEL_ID = "com.pelranix.autoupdate_library.updates";
    public static final String UPDATES_CHANNEL_NAME = "UPDATES CHANNEL";

    public NotificationUtils(Context base) {
        super(base);


        createChannels();

    }

    public void createChannels() {

        // create updates channel
        NotificationChannel updatesChannel = new NotificationChannel(UPDATES_CHANNEL_ID,
                UPDATES_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

        updatesChannel.enableLights(true);
        // Vibration is enabled with a pattern holding only a zero delay, and the sound is cleared
        // below.
        updatesChannel.setVibrationPattern(new long[]{0});
        updatesChannel.enableVibration(true);
        updatesChannel.setLightColor(Color.BLUE);
        updatesChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        updatesChannel.setSound(null, null);


        // Registering a channel with an existing ID does not add a second channel, so building
        // this helper on every notification or job is harmless.
        getManager().createNotificationChannel(updatesChannel);

    }

    public NotificationManager getManager() {
        // Fetched once and cached; the constructor's call through createChannels sets it before
        // any other use.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


    public Notification.Builder getUpdatesChannelNotification(String title, String body) {
        // Auto-cancel removes the notification when tapped; the generic system icon stays unless
        // the caller replaces it, as DownloadService does with the app icon.
        return new Notification.Builder(getApplicationContext(), UPDATES_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true)
                .setSound(null);
    }

}
