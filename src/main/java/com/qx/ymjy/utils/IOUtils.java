package com.qx.ymjy.utils;

import android.os.Environment;

import java.io.File;

/**
 * File helpers for the public download folder, where DownloadServise saves the update apk.
 */
public class IOUtils {

    /**
     * Deletes the named file from the public Downloads folder if it is there.
     */
    public static void rmoveFile(String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
