package com.talvaria.help;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 离线音库: the data files of the installed engine (espeak-ng) for a voice type. Only a mode that
 * is not ONLINE uses it. The one voice type is "M" (the Mandarin voice, male).
 */
public class OfflineResource {

    private String textFilename;
    private String modelFilename;

    /**
     * @param context   not needed: the files are the engine's installed data, nothing is copied
     * @throws IOException when espeak-ng cannot be asked for its data dir, the voice type is
     *                     unknown, or its files are missing
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        if (!"M".equals(voiceType)) {
            throw new IOException("没有离线音库:" + voiceType);
        }
        File dataDir = dataDir();
        File text = new File(dataDir, "cmn_dict");
        File model = new File(dataDir, "lang/sit/cmn");
        if (!text.isFile() || !model.isFile()) {
            throw new IOException("离线音库文件不存在:" + dataDir);
        }
        textFilename = text.getAbsolutePath();
        modelFilename = model.getAbsolutePath();
    }

    /** the dictionary (text model) */
    public String getTextFilename() {
        return textFilename;
    }

    /** the voice (speech model) */
    public String getModelFilename() {
        return modelFilename;
    }

    /**
     * "espeak-ng --version" ends with "Data at: <dir>".
     */
    private static File dataDir() throws IOException {
        Process process = new ProcessBuilder("espeak-ng", "--version").redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String dir = null;
        String line;
        while ((line = reader.readLine()) != null) {
            int at = line.indexOf("Data at:");
            if (at >= 0) {
                dir = line.substring(at + "Data at:".length()).trim();
            }
        }
        reader.close();
        if (dir == null) {
            throw new IOException("espeak-ng 没有给出数据目录");
        }
        return new File(dir);
    }
}
