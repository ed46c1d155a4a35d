/*
 * Bundles what the synthesizer setup takes: credentials, an optional sn, a TtsMode, a parameter
 * map and a listener. Only mode, params and listener have getters, so the credentials and sn are
 * stored but can't be read back through this class.
 */
package com.talvaria.constant;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数：凭证、模式、合成参数和回调
 * The credentials are kept with the config only: the engine behind SpeechSynthesizer needs none.
 */
public class InitConfig {

    private String appId;
    private String appKey;
    private String secretKey;
    /** null when no sn is available */
    private String sn;
    private TtsMode ttsMode;
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        // Delegates with sn set to null, the value that marks no sn.
        this(appId, appKey, secretKey, null, ttsMode, params, listener);
    }

    public InitConfig(String appId, String appKey, String secretKey, String sn, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.sn = sn;
        this.ttsMode = ttsMode;
        // Stores a reference to the caller's map, not a copy, so later changes to that map show
        // through getParams.
        this.params = params;
        this.listener = listener;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    /**
     * Returns the same map object that was passed in, so changes made through it reach the
     * caller's map too.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
