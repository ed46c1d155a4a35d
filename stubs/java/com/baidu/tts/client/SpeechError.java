// Replacement for the Baidu TTS SDK's SpeechError (the SDK cannot be had). Plain holder of an error
// that the replacement engine (SpeechSynthesizer) reports through SpeechSynthesizerListener.onError.
package com.baidu.tts.client;

/**
 * An error of one utterance: a code and a readable description.
 */
public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
