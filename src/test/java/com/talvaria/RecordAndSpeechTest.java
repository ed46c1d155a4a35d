/*
 * Tests the sound recorder and the speech-to-text screen. A @Before hook feeds Robolectric's
 * AudioRecord from a one-second ffmpeg tone, releasing bytes according to the main looper's clock
 * so the recorded length follows simulated time. record advances that clock one second at a time
 * and waits for the reader to catch up. saved follows the recorder to the details screen and
 * returns the server's file record, whose WAV body is compared byte for byte with what was fed.
 * Speech recognition is answered by hand through the shadow activity's result.
 */
package com.talvaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.talvaria.standin.FileRecord;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.tool.FileDetailsActivity;
import com.talvaria.ui.tool.RecorderActivity;
import com.talvaria.ui.tool.VoiceChangeTextActivity;
import com.talvaria.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Recording into the library, a non-member's three-minute limit; speech to text by the recognizer. */
public class RecordAndSpeechTest extends AppTestBase {

    /**
     * One second of 16 kHz mono 16-bit little-endian PCM, which is 32000 bytes, repeated as the
     * microphone signal.
     */
    private byte[] tone;
    /**
     * since is the uptime when recording started and fed counts the bytes handed out so far; both
     * are shared between the reader callback and the test's polling.
     */
    private volatile long since, fed;

    /** The microphone: a 440 Hz tone made by ffmpeg, 32000 bytes per second of the app's clock. */
    @Before
    public void microphone() throws Exception {
        File pcm = new File(context().getExternalCacheDir(), "tone.pcm");
        assertEquals(0, new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=1", "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getPath())
                .inheritIO().start().waitFor());
        tone = Files.readAllBytes(pcm.toPath());
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                // Hands out no more than the clock has made due: 2 s after since, due is 64000, so
                // with 60000 already fed and len 8192, n is 4000.
                int n = (int) Math.min(len, due() - fed);
                if (n <= 0) {
                    // With nothing due yet, returning 0 after yielding lets the reading loop spin
                    // without holding the CPU.
                    Thread.yield();
                    return 0;
                }
                for (int i = 0; i < n; i++) {
                    // Indexing modulo the tone length repeats the tone seamlessly, so byte k of
                    // the recording equals tone[k % 32000].
                    b[off + i] = tone[(int) ((fed + i) % tone.length)];
                }
                fed += n;
                return n;
            }
        });
    }

    private long due() {
        // 32 bytes per millisecond comes from 16000 samples × 2 bytes / 1000.
        return (SystemClock.uptimeMillis() - since) * 32;
    }

    private MainActivity home(String phone, int isVip) throws Exception {
        // Membership is set on the server record after signing in and before the app starts, so
        // the app loads it with the profile.
        server.users.get(signIn(phone)).isVip = isVip;
        return startApp();
    }

    private RecorderActivity openRecorder(String phone, int isVip) throws Exception {
        MainActivity main = home(phone, isVip);
        main.findViewById(R.id.home_sound_recorder_layout).performClick();
        RecorderActivity recorder = startedFrom(main, RecorderActivity.class);
        // The screen's opening dialog must close first; since is set just before the start tap so
        // the byte clock counts from zero.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        since = SystemClock.uptimeMillis();
        recorder.findViewById(R.id.recorder_start).performClick();
        return recorder;
    }

    /** The clock runs a second at a time while recording; the app reads all the microphone gives. */
    private void record(RecorderActivity recorder, int seconds) {
        TextView start = recorder.findViewById(R.id.recorder_start);
        // The loop stops once the requested seconds of bytes are due, e.g. 185 s gives 5920000, or
        // once the button no longer shows the stop label because the app ended recording itself.
        while (due() < seconds * 32000L && "停止录音".equals(start.getText().toString())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After each one-second step the test waits until the reader has taken everything due,
            // or until recording has ended, so the data never lag the clock.
            waitFor(() -> fed >= due() || !"停止录音".equals(start.getText().toString()));
        }
    }

    private FileRecord saved(RecorderActivity recorder) {
        // Saving is asynchronous; the details screen starts only once the file is stored.
        waitFor(() -> shadowOf(recorder).peekNextStartedActivity() != null);
        FileDetailsActivity details = startedFrom(recorder, FileDetailsActivity.class);
        // The fileId extra keys into the server's file map; the details name matching that record
        // shows the screen has loaded.
        FileRecord file = server.files.get(details.getIntent().getIntExtra("fileId", 0));
        TextView name = details.findViewById(R.id.details_name);
        waitFor(() -> file.fileName.equals(name.getText().toString()));
        return file;
    }

    @Test
    public void memberRecordsPastThreeMinutesIntoAWavThatOpensInDetails() throws Exception {
        RecorderActivity recorder = openRecorder("13800000131", 1);
        record(recorder, 185);
        // length is the bytes fed, and length / 32 is milliseconds of audio.
        long length = due();
        assertEquals("停止录音", ((TextView) recorder.findViewById(R.id.recorder_start)).getText().toString());
        assertEquals(DateUtil.getTime((int) (length / 32)), ((TextView) recorder.findViewById(R.id.recorder_time)).getText().toString());
        recorder.findViewById(R.id.recorder_start).performClick();

        FileRecord file = saved(recorder);
        byte[] wav = Files.readAllBytes(new File(file.filePath).toPath());
        // A WAV header is 44 bytes; everything after it must be exactly the fed PCM.
        assertEquals(length, wav.length - 44);
        assertArrayEquals(tone, Arrays.copyOfRange(wav, 44, 44 + tone.length));
        assertEquals(length / 32, file.duration);
    }

    @Test
    public void nonMembersRecordingStopsAtThreeMinutesWithTheWarning() throws Exception {
        RecorderActivity recorder = openRecorder("13800000132", 0);
        record(recorder, 200);
        assertEquals("03:00", ((TextView) recorder.findViewById(R.id.recorder_time)).getText().toString());
        assertEquals("开始录音", ((TextView) recorder.findViewById(R.id.recorder_start)).getText().toString());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("非会员最多录制三分钟，\n开通会员将解除录制限制~",
                ((TextView) warning.findViewById(R.id.warning_tv)).getText().toString());
        // The limit stops recording at 180000 ms, allowing 1000 ms either way.
        assertEquals(180000, saved(recorder).duration, 1000);
        // The warning's button leads to buying a membership.
        warning.findViewById(R.id.update_tv).performClick();
        assertEquals(OpenMembersActivity.class.getName(),
                shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recognisedSentenceIsShownCopiedAndShared() throws Exception {
        MainActivity main = home("13800000133", 0);
        main.findViewById(R.id.home_asr_layout).performClick();
        VoiceChangeTextActivity voice = startedFrom(main, VoiceChangeTextActivity.class);

        voice.findViewById(R.id.voice_start).performClick();
        // No recognizer runs; the test answers the start-for-result with a one-sentence result
        // list.
        ShadowActivity.IntentForResult asked = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        String sentence = "今天天气很好";
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(sentence))));
        assertEquals(sentence, ((TextView) voice.findViewById(R.id.voice_text)).getText().toString());

        // Copy puts the sentence on the clipboard, and share wraps a text intent carrying it in a
        // chooser.
        voice.findViewById(R.id.voice_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sentence, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        voice.findViewById(R.id.voice_share).performClick();
        Intent chooser = shadowOf(voice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(sentence, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
