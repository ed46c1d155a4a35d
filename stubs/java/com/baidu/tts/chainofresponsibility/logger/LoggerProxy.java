// Replacement for the Baidu TTS SDK's LoggerProxy (the SDK cannot be had). Real work: it switches the
// replacement engine's logcat output (SpeechSynthesizer) on and off.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

/**
 * Logging switch of the speech engine.
 */
public class LoggerProxy {

    private static volatile boolean printable = false;

    /**
     * true: the engine writes what it does to logcat.
     */
    public static void printable(boolean enable) {
        printable = enable;
    }

    /**
     * Used by the engine; writes only while printable is on.
     */
    public static void d(String tag, String msg) {
        if (printable) {
            Log.d(tag, msg);
        }
    }
}
