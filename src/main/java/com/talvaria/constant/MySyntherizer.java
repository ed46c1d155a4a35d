package com.talvaria.constant;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizer;
import com.talvaria.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 合成引擎的封装。Builds the engine from an InitConfig; the results reach the config's listener
 * (on the engine's worker thread). Release one before building the next: there is one engine.
 */
public class MySyntherizer {

    private static final String TAG = "MySyntherizer";

    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * The handler is not used here: messages reach the screen through the listener, which holds the
     * same handler.
     */
    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        for (Map.Entry<String, String> e : config.getParams().entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
        mSpeechSynthesizer.initTts(config.getTtsMode());
        LogUtil.d(TAG, "合成引擎初始化 " + config.getParams());
    }

    /**
     * 按顺序合成每段文字 (first = text, second = utteranceId). The audio goes to the listener;
     * nothing is played.
     */
    public void batchSpeak(List<Pair<String, String>> texts) {
        for (Pair<String, String> text : texts) {
            mSpeechSynthesizer.synthesize(text.first, text.second);
        }
    }

    /**
     * Playback volume. Nothing is played (batchSpeak only synthesizes), so there is nothing to set;
     * the synthesized audio is not affected.
     */
    public void setStereoVolume(float leftVolume, float rightVolume) {
    }

    public void release() {
        mSpeechSynthesizer.release();
    }
}
