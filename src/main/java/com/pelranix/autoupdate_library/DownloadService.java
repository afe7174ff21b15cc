/*
 * Downloads an APK in the background and hands it to the system installer. A caller enqueues an
 * Intent whose "url" extra names the file. onHandleWork streams it into the cache directory,
 * reporting each whole-percent change through notification 111 and a broadcast, then opens the
 * install screen and cancels that notification. The manager and builder are set up at the start of
 * each job for the channel or legacy API, and updateProgress reuses them.
 */
package com.pelranix.autoupdate_library;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends JobIntentService {
    private NotificationManager mNotifyManager;
    /**
     * One fixed job ID, so all enqueued downloads share one work queue.
     */
    public static final int JOB_ID = 1000;
    private Notification.Builder mBuilder;
    private Notification.Builder mBuilderNew;
    /**
     * 10 KiB per read; each read also triggers a progress check.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DownloadService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Only the builder for this API branch is set, and updateProgress branches the same way to
        // pick it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            mNotifyManager = notificationUtils.getManager();
            // The title is the app label; the body starts empty and updateProgress fills it.
            mBuilderNew =
                    notificationUtils.getUpdatesChannelNotification(getString(getApplicationInfo().labelRes), "")
                            .setSmallIcon(getApplicationInfo().icon);

        } else {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new Notification.Builder(DownloadService.this);

            mBuilder.setContentTitle(getString(this.getApplicationInfo().labelRes))
                    .setSmallIcon(getApplicationInfo().icon);
        }

        // A missing extra yields null, and new URL(null) throws into the catch below, which only
        // logs.
        String urlStr = intent.getStringExtra("url");
        InputStream in = null;
        FileOutputStream out = null;

        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // Requesting identity encoding keeps the body uncompressed, so the content length
            // matches the bytes read and the percentage stays correct.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            // getContentLength returns -1 when the server sends no length; progress then stays 0
            // for the whole download.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread;

            in = urlConnection.getInputStream();
            File dir = StorageUtils.getCacheDirectory(DownloadService.this);

            // The name is everything after the last slash, e.g. ".../files/app-release.apk" gives
            // "app-release.apk"; a cached file with that name is overwritten.
            String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1);

            File apkFile = new File(dir, apkName);

            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int oldProgress = 0;

            while ((byteread = in.read(buffer)) != -1) {
                bytesum += byteread;
                out.write(buffer, 0, byteread);
                // The multiplication is done in long so large files do not overflow; 5,242,880 of
                // 10,485,760 bytes gives 50.
                int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // if the progress changes 1% then notify
                if (progress != oldProgress) {
                    updateProgress(progress);
                }
                oldProgress = progress;
            }

            // Install starts only after the whole stream is written; any exception skips both the
            // install and the cancel, leaving the last progress notification.
            installApk(apkFile);
            mNotifyManager.cancel(111);
        } catch (Exception e) {
            Log.e("DownloadServiceNew", "download apk file error: " + e.toString());
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, closing the output stream before the input stream.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateProgress(int progress) {
        // Wraps an empty Intent, so tapping the progress notification opens nothing specific;
        // FLAG_CANCEL_CURRENT replaces the previous PendingIntent on every update.
        PendingIntent intent = PendingIntent.getActivity(DownloadService.this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilderNew
                    .setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);

            mBuilderNew.setContentIntent(intent);

            // Reusing ID 111 updates one notification in place, the same ID that is cancelled
            // after a successful download.
            mNotifyManager.notify(111, mBuilderNew.build());
        } else {
            mBuilder
                    .setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);

            mBuilder.setContentIntent(intent);

            mNotifyManager.notify(111, mBuilder.build());

        }

        // Lets another component track progress: receivers filter on action
        // "action.DOWNLOAD_PROGRESS" and read the int extra "value".
        Intent intents = new Intent();
        intents.setAction("action.DOWNLOAD_PROGRESS");
        intents.putExtra("value", progress);
        sendBroadcast(intents);
    }

    private void installApk(File apkFile) {
        try {
            // The chmod process is started but not waited for, and a failure to start it is only
            // logged.
            String[] command = new String[]{"chmod", "644", apkFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容安卓7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, file URIs cannot be handed to other apps, so the file is exposed
            // through a FileProvider whose authority is the package name plus this suffix, which
            // must match the declared provider; the read grant flag lets the installer open it.
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".com.pelranix.autoupdate_library.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Launched from a service with no activity, hence the FLAG_ACTIVITY_NEW_TASK set above.
        startActivity(intent);

    }
}
