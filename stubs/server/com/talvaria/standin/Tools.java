/*
 * The back-end stand-in (not the app's real server): hands photo text recognition to Debian's
 * tesseract (chi_sim+eng) and speech to text to ffmpeg (16 kHz mono WAV) plus Debian's
 * pocketsphinx with its English model. The programs' own messages go to <work dir>/tools.log.
 */
package com.talvaria.standin;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Tools {

    private static final String CJK = "[\\u3000-\\u303f\\u3400-\\u9fff\\uff00-\\uffef]";

    private final File workDir;
    private final File log;
    private int nextJob = 1;

    Tools(File workDir) {
        this.workDir = workDir;
        this.log = new File(workDir, "tools.log");
    }

    /**
     * The text tesseract finds in the image, lines trimmed and empty lines dropped; null when
     * tesseract fails.
     */
    String ocr(File image) {
        Result r = run("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng");
        if (r.code != 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String line : r.out.split("\n")) {
            // tesseract puts a space between Chinese characters; Chinese text has none
            line = line.replaceAll("(?<=" + CJK + ")[ \\t]+(?=" + CJK + ")", "").trim();
            if (!line.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        return text.toString();
    }

    /**
     * The English words pocketsphinx hears in the audio file; null when conversion or recognition
     * fails.
     */
    String speechToText(File audio) {
        File wav;
        synchronized (this) {
            wav = new File(workDir, "speech_" + (nextJob++) + ".wav");
        }
        try {
            Result converted = run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", audio.getAbsolutePath(),
                    "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", wav.getAbsolutePath());
            if (converted.code != 0) {
                return null;
            }
            List<String> words = new ArrayList<>();
            if (onPath("pocketsphinx_continuous")) {
                // pocketsphinx 0.8 (Debian 12): one line of text per utterance
                Result r = run("pocketsphinx_continuous", "-infile", wav.getAbsolutePath(), "-logfn", "/dev/null");
                if (r.code != 0) {
                    return null;
                }
                for (String line : r.out.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        words.add(line.trim());
                    }
                }
            } else {
                // pocketsphinx 5: one JSON object per utterance, the text in "t"
                Result r = run("pocketsphinx", "single", wav.getAbsolutePath());
                if (r.code != 0) {
                    return null;
                }
                for (String line : r.out.split("\n")) {
                    if (line.trim().startsWith("{")) {
                        String t = JSON.parseObject(line).getString("t");
                        if (t != null && !t.trim().isEmpty()) {
                            words.add(t.trim());
                        }
                    }
                }
            }
            return String.join(" ", words);
        } finally {
            wav.delete();
        }
    }

    private static boolean onPath(String program) {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, program).canExecute()) {
                return true;
            }
        }
        return false;
    }

    private static class Result {
        int code;
        String out;
    }

    private Result run(String... command) {
        Result result = new Result();
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectError(ProcessBuilder.Redirect.appendTo(log));
            Process process = builder.start();
            process.getOutputStream().close();
            result.out = readAll(process.getInputStream());
            result.code = process.waitFor();
        } catch (IOException e) {
            System.out.println("[stand-in] cannot run " + Arrays.toString(command) + ": " + e.getMessage());
            result.code = -1;
            result.out = "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result.code = -1;
            result.out = "";
        }
        return result;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
