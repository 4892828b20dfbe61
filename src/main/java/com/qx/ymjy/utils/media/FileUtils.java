package com.qx.ymjy.utils.media;

import java.io.File;

/**
 * File name helpers for the media work files.
 */
public class FileUtils {

    /**
     * Renames oldPath to newPath, replacing a file already at newPath.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File newFile = new File(newPath);
        if (newFile.exists()) {
            newFile.delete();
        }
        return new File(oldPath).renameTo(newFile);
    }

    /**
     * The file's name without its folder and without the last extension: "/a/b/clip.mp4" gives
     * "clip", "/a/b/clip" gives "clip".
     */
    public static String getFileWithNoExt(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
