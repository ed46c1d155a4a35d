// Replacement for the Baidu TTS SDK's TtsMode (the SDK cannot be had). Plain enum; the app only
// names ONLINE, and the replacement engine (espeak-ng on this machine) works the same in it.
package com.baidu.tts.client;

/**
 * Engine mode given to SpeechSynthesizer.initTts.
 */
public enum TtsMode {
    ONLINE
}
