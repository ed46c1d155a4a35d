// Replacement for the Baidu TTS SDK's SpeechSynthesizer (the SDK cannot be had). Real work: each text
// is spoken by Debian's espeak-ng (Mandarin voice "cmn", which reads Latin-script words as English)
// with the speed, volume and pitch it was given, resampled by Debian's ffmpeg to 16 kHz mono 16-bit
// little-endian PCM, and delivered in chunks through the listener, from a worker thread, one text
// after the other in the order given. It only synthesizes; nothing is played.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The speech synthesis engine (one per process).
 */
public class SpeechSynthesizer {

    /** Speaker; the engine has one voice, so it is accepted and not used. */
    public static final String PARAM_SPEAKER = "speaker";
    /** 0 to 15, default 5. */
    public static final String PARAM_VOLUME = "volume";
    /** 0 to 15, default 5. */
    public static final String PARAM_SPEED = "speed";
    /** 0 to 15, default 5. */
    public static final String PARAM_PITCH = "pitch";
    /** Offline model files; accepted and not used, espeak-ng reads its own data. */
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    private static final String TAG = "SpeechSynthesizer";
    private static final String VOICE = "cmn";
    private static final int SAMPLE_RATE = 16000;
    /** 100 ms of audio per onSynthesizeDataArrived. */
    private static final int CHUNK_BYTES = SAMPLE_RATE * 2 / 10;
    /** The one engine this replacement has. */
    private static final int ENGINE_TYPE = 0;
    private static final int DEFAULT_LEVEL = 5;
    /** espeak-ng or ffmpeg could not be started, or a temporary file could not be written or read. */
    private static final int ERROR_IO = -1;
    /** espeak-ng or ffmpeg ended with an error. */
    private static final int ERROR_ENGINE = -2;

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private final Map<String, String> params = new HashMap<String, String>();
    /** The worker of the current initTts; release ends it. */
    private Session session;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * Its cache dir holds the temporary audio files.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void initTts(TtsMode ttsMode) {
        session = new Session();
        LoggerProxy.d(TAG, "initTts " + ttsMode);
    }

    /**
     * Queues one text. The listener gets onSynthesizeStart, the PCM in chunks through
     * onSynthesizeDataArrived and onSynthesizeFinish, or onError. The parameters and listener set
     * now are the ones used.
     */
    public void synthesize(final String text, final String utteranceId) {
        final Session current = session;
        final SpeechSynthesizerListener target = listener;
        final File tmpDir = context.getCacheDir();
        final int speed = level(PARAM_SPEED);
        final int volume = level(PARAM_VOLUME);
        final int pitch = level(PARAM_PITCH);
        current.worker.execute(new Runnable() {
            @Override
            public void run() {
                synthesizeNow(current, target, tmpDir, text, utteranceId, speed, volume, pitch);
            }
        });
    }

    /**
     * Stops the worker (the text being synthesized ends without further callbacks, queued ones are
     * dropped) and forgets the listener and parameters. initTts starts again.
     */
    public void release() {
        if (session != null) {
            session.released = true;
            session.worker.shutdownNow();
            Process process = session.running;
            if (process != null) {
                process.destroy();
            }
            session = null;
        }
        listener = null;
        params.clear();
        LoggerProxy.d(TAG, "release");
    }

    private int level(String key) {
        String value = params.get(key);
        return value == null ? DEFAULT_LEVEL : Integer.parseInt(value.trim());
    }

    private void synthesizeNow(Session current, SpeechSynthesizerListener target, File tmpDir, String text,
                               String utteranceId, int speed, int volume, int pitch) {
        target.onSynthesizeStart(utteranceId);
        File wav = null;
        File pcm = null;
        try {
            wav = File.createTempFile("tts-", ".wav", tmpDir);
            pcm = File.createTempFile("tts-", ".pcm", tmpDir);
            // Level 5 is espeak-ng's default; 0 and 15 are the ends of its ranges
            // (speed 80..365 words a minute, amplitude 0..200, pitch 0..99).
            int wordsPerMinute = 80 + speed * 19;
            int amplitude = volume <= DEFAULT_LEVEL ? volume * 20 : 100 + (volume - DEFAULT_LEVEL) * 10;
            int espeakPitch = pitch <= DEFAULT_LEVEL ? pitch * 10 : 50 + (pitch - DEFAULT_LEVEL) * 49 / 10;
            run(current, Arrays.asList("espeak-ng", "-v", VOICE, "-s", "" + wordsPerMinute,
                    "-a", "" + amplitude, "-p", "" + espeakPitch, "-b", "1", "-w", wav.getPath(), "--stdin"), text);
            run(current, Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error", "-i", wav.getPath(),
                    "-ar", "" + SAMPLE_RATE, "-ac", "1", "-acodec", "pcm_s16le", "-f", "s16le", pcm.getPath()), null);
            long total = pcm.length();
            long done = 0;
            byte[] buffer = new byte[CHUNK_BYTES];
            InputStream in = new FileInputStream(pcm);
            try {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    if (current.released) {
                        return;
                    }
                    done += read;
                    int progress = (int) (text.length() * done / total);
                    target.onSynthesizeDataArrived(utteranceId, Arrays.copyOf(buffer, read), progress, ENGINE_TYPE);
                }
            } finally {
                in.close();
            }
            LoggerProxy.d(TAG, utteranceId + ": " + total + " bytes of PCM");
            target.onSynthesizeFinish(utteranceId);
        } catch (EngineException e) {
            target.onError(utteranceId, new SpeechError(ERROR_ENGINE, e.getMessage()));
        } catch (IOException e) {
            if (!current.released) {
                target.onError(utteranceId, new SpeechError(ERROR_IO, e.toString()));
            }
        } catch (InterruptedException e) {
            // released while a program ran
        } finally {
            if (wav != null) {
                wav.delete();
            }
            if (pcm != null) {
                pcm.delete();
            }
        }
    }

    /**
     * Runs one program with input (if any) on its stdin and waits for it.
     */
    private void run(Session current, List<String> command, String input)
            throws IOException, InterruptedException, EngineException {
        LoggerProxy.d(TAG, command.toString());
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        current.running = process;
        if (current.released) {
            process.destroy();
        }
        OutputStream stdin = process.getOutputStream();
        try {
            if (input != null) {
                stdin.write(input.getBytes("UTF-8"));
            }
        } finally {
            stdin.close();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream stdout = process.getInputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stdout.read(buffer)) > 0) {
            output.write(buffer, 0, read);
        }
        int exit = process.waitFor();
        current.running = null;
        if (current.released) {
            throw new InterruptedException();
        }
        if (exit != 0) {
            throw new EngineException(command.get(0) + " exit " + exit + ": " + output.toString("UTF-8").trim());
        }
    }

    private static class Session {
        // a daemon thread, so an engine that is never released does not keep the process alive
        final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "tts-worker");
                thread.setDaemon(true);
                return thread;
            }
        });
        volatile Process running;
        volatile boolean released;
    }

    private static class EngineException extends Exception {
        EngineException(String message) {
            super(message);
        }
    }
}
