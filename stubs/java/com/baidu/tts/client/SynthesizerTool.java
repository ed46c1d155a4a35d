// Replacement for the Baidu TTS SDK's SynthesizerTool (the SDK cannot be had). Real work: it asks the
// engine behind the replacement, Debian's espeak-ng, for its version.
package com.baidu.tts.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Engine information.
 */
public class SynthesizerTool {

    /**
     * The first line of "espeak-ng --version", or null when espeak-ng cannot be run.
     */
    public static String getEngineInfo() {
        try {
            Process process = new ProcessBuilder("espeak-ng", "--version").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line = reader.readLine();
            while (reader.readLine() != null) {
                // read to the end so the process can exit
            }
            process.waitFor();
            return line;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
