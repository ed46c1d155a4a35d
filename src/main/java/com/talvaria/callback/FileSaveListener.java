/*
 * Text-to-speech listener that saves each utterance's synthesized audio to its own file under
 * destDir. Synthesis start opens a stream and stores it in a map keyed by utteranceId, each data
 * chunk is appended to that stream, and finish removes and closes it, sending UTTERANCE_SAVED with
 * the id only if the close succeeds. An error removes and closes the stream without that message.
 * Status and failure texts go through sendMessage, and each override also calls the parent's
 * method.
 */
package com.talvaria.callback;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存合成的音频：每段写到 destDir/output-{utteranceId}.pcm (16 kHz mono 16-bit PCM). When a file is
 * complete and closed, one message what = UTTERANCE_SAVED, obj = utteranceId goes to the handler.
 */
public class FileSaveListener extends UiMessageListener {

    private Handler mainHandler;
    private String destDir;
    /**
     * Holds one open stream per utterance, present only from a successful open until finish, an
     * error or a failed write removes it.
     */
    private Map<String, FileOutputStream> outputs = new HashMap<String, FileOutputStream>();

    public FileSaveListener(Handler mainHandler, String destDir) {
        super(mainHandler);
        this.mainHandler = mainHandler;
        this.destDir = destDir;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        // The same utteranceId always maps to the same name, for example id "2" gives
        // output-2.pcm, and FileOutputStream truncates any existing file of that name.
        File file = new File(destDir, "output-" + utteranceId + ".pcm");
        try {
            outputs.put(utteranceId, new FileOutputStream(file));
            sendMessage("创建文件成功:" + file.getAbsolutePath(), false);
        } catch (IOException e) {
            sendMessage("创建文件失败:" + file.getAbsolutePath() + " " + e.getMessage(), true);
        }
        super.onSynthesizeStart(utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        super.onSynthesizeDataArrived(utteranceId, audioData, progress);
        FileOutputStream out = outputs.get(utteranceId);
        // No stream means opening failed or an earlier write failed, so the chunk is dropped.
        if (out == null) {
            return;
        }
        try {
            out.write(audioData);
        } catch (IOException e) {
            // Removed before closing, so later chunks and the finish call find no stream and no
            // saved message is sent for a partial file.
            outputs.remove(utteranceId);
            close(out);
            sendMessage("写入文件失败:" + utteranceId + " " + e.getMessage(), true);
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        FileOutputStream out = outputs.remove(utteranceId);
        // The && means close runs only when a stream exists, and a failed close holds back the
        // saved message.
        if (out != null && close(out)) {
            mainHandler.sendMessage(Message.obtain(mainHandler, UTTERANCE_SAVED, utteranceId));
        }
        super.onSynthesizeFinish(utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        FileOutputStream out = outputs.remove(utteranceId);
        if (out != null) {
            close(out);
        }
        super.onError(utteranceId, error);
    }

    /**
     * Returns whether the close succeeded; a failure is reported as an error text and the close is
     * not retried.
     */
    private boolean close(FileOutputStream out) {
        try {
            out.close();
            return true;
        } catch (IOException e) {
            sendMessage("关闭文件失败:" + e.getMessage(), true);
            return false;
        }
    }
}
