/*
 * Checks a remote JSON descriptor for a newer app version and reacts according to a mode number.
 * Check fetches the URL on a background thread and posts the result to the main looper, where the
 * optional progress dialog opened by the constructor is dismissed and the body is parsed.
 * parseJson compares the remote versionCode with the installed one. A newer version shows a dialog
 * (mode 1), a notification (mode 2), or a notification plus wiring of the caller's button and
 * message view (mode 3). An equal or older version runs the already-updated callback, and
 * downloads go through DownloadService.
 */
package com.pelranix.autoupdate_library;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CheckUpdate {
    private final Context mContext;
    /**
     * Selects the reaction in parseJson (1, 2 or 3); any other value makes a newer version produce
     * no action at all.
     */
    private final int mType;

    private final String url;
    private final Runnable runnableAppAlreadyUpdated;
    private final Runnable runnableUpdateFound;
    private final Button btnDownloadUpdate;
    private final TextView new_update_message;
    /**
     * Stays null unless mShowProgressDialog is true, which is why Check's callback tests for null
     * before dismissing.
     */
    private ProgressDialog dialog;
    private final boolean mShowProgressDialog;

    public CheckUpdate(Context mContext, int type, boolean mShowProgressDialog, String url, Runnable runnableAppAlreadyUpdated, Runnable runnableUpdateFound, TextView new_update_message, Button btnDownloadUpdate) {
        this.mContext = mContext;
        this.mShowProgressDialog = mShowProgressDialog;
        this.mType = type;
        this.url = url;
        this.runnableAppAlreadyUpdated = runnableAppAlreadyUpdated;
        this.runnableUpdateFound = runnableUpdateFound;
        this.new_update_message = new_update_message;
        this.btnDownloadUpdate = btnDownloadUpdate;
        // The dialog appears at construction, so it is already on screen before Check is called.
        if (this.mShowProgressDialog) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage(mContext.getString(R.string.android_auto_update_dialog_checking));
            dialog.show();
        }
    }

    public void Check() {
        // A new executor for each call; shutdown right after execute lets the queued task finish
        // and then ends the thread, so no executor outlives one check.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            String result = HttpUtils.get(url);
            // Posting to the main looper keeps dismissal, parsing, the toast, view updates and
            // callbacks on the UI thread.
            handler.post(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // An empty or null response skips parsing silently: no toast and no callback.
                if (!TextUtils.isEmpty(result)) {
                    parseJson(result);
                }
            });
        });
        executorService.shutdown();
    }

    private void parseJson(String result) {
        try {
            // All four keys must be present with matching types, e.g.
            // {"versionCode":12,"updateMessage":"...","url":"...","required":false}; a missing key
            // throws, the catch below logs it, and no callback runs.
            JSONObject jsonObject = new JSONObject(result);
            int versionCode = jsonObject.getInt("versionCode");
            String updateMessage = jsonObject.getString("updateMessage");
            String apkUrl = jsonObject.getString("url");
            boolean updateRequired = jsonObject.getBoolean("required");

            // Strict greater-than: remote 12 against installed 12 counts as already up to date.
            if (versionCode > AppUtils.getVersionCode(mContext)) {
                switch (mType) {
                    case 1:
                        showDialog(mContext, updateMessage, apkUrl);
                        break;
                    case 2:
                        showNotification(mContext, updateMessage, apkUrl);
                        break;
                    case 3:
                        UpdateRequired(apkUrl, updateRequired, updateMessage);
                        break;
                }
            } else {
                // The toast appears only for checks started with a progress dialog.
                if (mShowProgressDialog)
                    Toast.makeText(mContext, mContext.getString(R.string.android_auto_update_toast_no_new_update), Toast.LENGTH_SHORT).show();
                if (runnableAppAlreadyUpdated != null) runnableAppAlreadyUpdated.run();
            }
        } catch (Exception e) {
            Log.e("UpdateChecker", "parse json error");
            e.printStackTrace();
        }
    }

    /**
     * Mode 3 with required true posts the notification, runs the update-found callback and fills
     * the message view. It then arms the button for retries and starts the download at once, with
     * the button disabled.
     */
    private void UpdateRequired(String apkUrl, boolean updateRequired, String updateMessage) {
        if (updateRequired) {
            showNotification(mContext, updateMessage, apkUrl);

            if (runnableUpdateFound != null) {
                runnableUpdateFound.run();
            }
            if (new_update_message != null)
                new_update_message.setText(updateMessage);

            // The listener lets the user restart the download, disabling the button first so
            // repeated taps do not enqueue more work.
            btnDownloadUpdate.setOnClickListener(view -> {
                btnDownloadUpdate.setEnabled(false);
                downloadUpdate(mContext, apkUrl);
            });

            btnDownloadUpdate.setEnabled(false);
            downloadUpdate(mContext, apkUrl);
        } else {
            updateNotRequired(updateMessage, apkUrl);
        }
    }

    /**
     * Same as the required branch, except that the download waits for a tap on the button;
     * btnDownloadUpdate must be non-null in mode 3.
     */
    private void updateNotRequired(String updateMessage, String apkUrl) {
        showNotification(mContext, updateMessage, apkUrl);

        if (runnableUpdateFound != null) {
            runnableUpdateFound.run();
        }
        if (new_update_message != null)
            new_update_message.setText(updateMessage);

        btnDownloadUpdate.setOnClickListener(view -> {
            btnDownloadUpdate.setEnabled(false);
            downloadUpdate(mContext, apkUrl);
        });
    }

    private void showDialog(final Context context, String content, final String apkUrl) {
        UpdateDialog.show(context, content, apkUrl, null);
    }

    private void showNotification(Context context, String content, final String apkUrl) {
        // Tapping the notification starts DownloadService with the APK address under "url", the
        // extra onHandleWork reads; request code 0 with FLAG_UPDATE_CURRENT makes a later
        // notification replace the extras of an earlier one.
        Intent myIntent = new Intent(context, DownloadService.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", apkUrl);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // From Android O notifications need a channel, so the channel helper is used; older
        // versions build a NotificationCompat notification directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils notificationUtils = new NotificationUtils(context);
            Notification.Builder nb = notificationUtils.
                    getUpdatesChannelNotification(context.getString(R.string.android_auto_update_notify_content), content)
                    .setContentIntent(pendingIntent);
            // The ID is 101 here and 1 in the legacy branch; neither matches 111, which
            // DownloadService uses for progress.
            notificationUtils.getManager().notify(101, nb.build());
        } else {
            Notification notify = new NotificationCompat.Builder(context, "M_CH_ID")
                    .setTicker(context.getString(R.string.android_auto_update_notify_ticker))
                    .setContentTitle(context.getString(R.string.android_auto_update_notify_content))
                    .setContentText(content)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentIntent(pendingIntent)
                    .build();
            // Assigning flags replaces any flags the builder set with only auto-cancel, so a tap
            // dismisses the notification.
            notify.flags = Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(1, notify);
            }
        }
    }

    /**
     * Enqueues onto DownloadService's job queue under its fixed job ID rather than starting the
     * service directly.
     */
    private void downloadUpdate(Context context, String apkUrl) {
        DownloadService.enqueueWork(context, new Intent().putExtra("url", apkUrl));
    }
}
