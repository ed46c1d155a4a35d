/*
 * Receives Baidu TTS synthesizer callbacks and turns each one into a log line. Synthesis start and
 * finish, playback start and finish, and errors go through sendMessage, synthesis progress is
 * logged directly, and playback progress is ignored. Errors are logged at error level and the
 * other messages at info level. The protected sendMessage(String, boolean) is where every routed
 * message ends, so a subclass can override it to send messages somewhere other than the log.
 */
package com.talvaria.callback;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.talvaria.constant.MainHandlerConstant;

public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {

    private static final String TAG = "MessageListener";

    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }


    /**
     * This three-argument overload is not an interface method. The four-argument callback forwards
     * here and drops engineType, so progress logging stays in one place.
     */
    public void onSynthesizeDataArrived(
            String utteranceId, byte[] audioData, int progress) {
        Log.i(TAG, "合成进度回调, progress：" + progress + ";序列号:"+utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
        onSynthesizeDataArrived(utteranceId, audioData, progress);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        sendErrorMessage("错误发生：" + error.description
                + "，错误编码：" + error.code + "，序列号:" + utteranceId);
        Log.i("==--","错误发生：" + error.description + "，错误编码：" + error.code + "，序列号:" + utteranceId);
    }


    private void sendErrorMessage(String message) {
        sendMessage(message, true);
    }

    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
