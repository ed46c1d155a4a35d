// Replacement for the Baidu TTS SDK's listener interface (the SDK cannot be had). The callbacks the
// app implements (callback/MessageListener); the replacement engine calls them from its worker thread.
package com.baidu.tts.client;

/**
 * Events of synthesis (and of playback, which the replacement engine never does).
 */
public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    /**
     * A chunk of 16 kHz mono 16-bit little-endian PCM. progress: how many characters of the text
     * the audio delivered so far covers.
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
