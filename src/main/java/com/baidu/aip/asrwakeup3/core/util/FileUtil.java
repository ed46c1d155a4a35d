package com.baidu.aip.asrwakeup3.core.util;

import android.content.Context;
import android.os.Environment;

import com.talvaria.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;

/**
 * File helpers for the app's generated audio.
 */
public class FileUtil {

    /**
     * Folder for generated audio, with a trailing separator. Callers create it with mkdir, so it
     * sits directly in the external storage root.
     */
    public static final String YCHAT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YChat/";

    /**
     * Size of the file in bytes.
     */
    public static long getFileSize(File file) throws Exception {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return file.length();
    }

    /**
     * Size in megabytes with two decimals, e.g. "1.25MB".
     */
    public static String byteToMB(long size) {
        return new DecimalFormat("0.00").format(size / 1024f / 1024f) + "MB";
    }

    /**
     * Size for display in the largest fitting unit, e.g. "512B", "12.50KB", "3.20MB".
     */
    public static String byteToMB3(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024f / 1024f) + "MB";
        }
        return format.format(size / 1024f / 1024f / 1024f) + "GB";
    }

    /**
     * The last part of the path, extension included: "/a/b/song.mp3" gives "song.mp3".
     */
    public static String getFileNameWithSuffix(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Play time of the audio file in milliseconds, or 0 when its metadata has none.
     */
    public static int getFilePlayTime(Context context, File file) {
        return FileUtils.getFilePlayTime(context, file);
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * Deletes the file at path; returns whether it was there and is now gone.
     */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
