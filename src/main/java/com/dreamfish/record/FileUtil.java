package com.dreamfish.record;

import android.os.Environment;

import java.io.File;

/**
 * Paths of the WAV files made from recorded or synthesized PCM.
 */
public class FileUtil {

    /**
     * WAV folder, relative to the external storage root, with leading and trailing separators.
     */
    public static final String AUDIO_WAV_BASEPATH = "/YChat/wav/";

    /**
     * Absolute path of name + ".wav" in the WAV folder, which is created if missing.
     */
    public static String getWavFileAbsolutePath(String fileName) {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + AUDIO_WAV_BASEPATH;
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return dir + fileName + ".wav";
    }

    /**
     * The same path as getWavFileAbsolutePath, for reading back a WAV written there.
     */
    public static String getWavStringFiles(String fileName) {
        return getWavFileAbsolutePath(fileName);
    }
}
