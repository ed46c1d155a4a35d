package com.talvaria.help;

import com.baidu.tts.client.TtsMode;

/**
 * 合成引擎的模式
 */
public interface IOfflineResourceConst {

    /** ONLINE: no offline resources are used (see OfflineResource) */
    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.ONLINE;
}
