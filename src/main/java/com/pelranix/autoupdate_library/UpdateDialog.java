package com.pelranix.autoupdate_library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

/**
 * Asks whether to download a new version. Downloading queues DownloadService with the APK url,
 * the same way CheckUpdate does.
 */
public class UpdateDialog {

    /**
     * runnableCancel, when not null, runs if the user declines the download.
     */
    public static void show(final Context context, String content, final String downloadUrl, final Runnable runnableCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Actualización disponible")
                .setMessage(content)
                .setPositiveButton("Descargar", (dialog, which) ->
                        DownloadService.enqueueWork(context, new Intent().putExtra("url", downloadUrl)))
                .setNegativeButton("Cancelar", (dialog, which) -> {
                    if (runnableCancel != null) {
                        runnableCancel.run();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
