package com.pelranix.autoupdate_library;

import android.content.Context;

import java.io.File;

/**
 * Where DownloadService stores the downloaded APK.
 */
public class StorageUtils {

    /**
     * The app's external cache directory when there is one, otherwise its internal cache
     * directory. The FileProvider paths must cover both.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
