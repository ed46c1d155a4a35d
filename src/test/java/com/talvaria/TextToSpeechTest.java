/*
 * Tests text-to-speech from the home entry through synthesis to the save screen, producing real
 * audio files that MediaTestBase measures with ffprobe. typeAndConvert opens the screen, types
 * text and can pick an output format in the dialog. convert then waits for the save screen,
 * registers the file's duration with ShadowMediaPlayer and can save the file to the server. One
 * test covers a non-member's formats, trial limit and offline failure. The other checks that a
 * member's long text is synthesized as numbered PCM parts merged into the WAV in order.
 */
package com.talvaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.ui.MainActivity;
import com.talvaria.ui.tool.SaveSpeechActivity;
import com.talvaria.ui.tool.TextToSpeechActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Text to speech, from the home tab's entry to the saved speech. */
public class TextToSpeechTest extends MediaTestBase {

    /** Clicks the list row showing the text. */
    static boolean clickText(View root, String text) {
        // A depth-first search; on a TextView whose text matches, it clicks that view's parent,
        // which is taken as the row.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return ((View) root.getParent()).performClick();
        }
        // The instanceof test in the loop condition skips leaf views, which have no children to
        // visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private TextToSpeechActivity typeAndConvert(String text, String format) {
        MainActivity main = startApp();
        main.findViewById(R.id.linearLayout3).performClick();
        TextToSpeechActivity tts = startedFrom(main, TextToSpeechActivity.class);
        ((EditText) tts.findViewById(R.id.input_et2)).setText(text);
        if (format != null) {
            tts.findViewById(R.id.output_format_layout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Idling lets the format dialog lay out its list rows before they are searched.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(clickText(dialog.getWindow().getDecorView(), format));
            dialog.findViewById(R.id.ok).performClick();
        }
        tts.findViewById(R.id.start_convert_layout).performClick();
        return tts;
    }

    private String convert(String text, String format, boolean saveIt) throws Exception {
        TextToSpeechActivity tts = typeAndConvert(text, format);
        // Synthesis finishes off the main thread; the next started activity carries the output
        // path in its fileName extra.
        waitFor(() -> shadowOf(tts).peekNextStartedActivity() != null);
        String path = shadowOf(tts).peekNextStartedActivity().getStringExtra("fileName");
        // ShadowMediaPlayer knows nothing of real files, so ffprobe's duration, in milliseconds,
        // is registered for the path so the save screen's player can report it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) (seconds(path) * 1000), 0));
        SaveSpeechActivity save = startedFrom(tts, SaveSpeechActivity.class);
        assertEquals(text, ((TextView) save.findViewById(R.id.speech_text_tv)).getText().toString());
        if (saveIt) {
            // Save is tapped only after the time label is filled, so the saved record gets a
            // positive duration.
            waitFor(() -> ((TextView) save.findViewById(R.id.speech_time_tv)).length() > 0);
            save.findViewById(R.id.speech_save_tv).performClick();
            waitFor(save::isFinishing);
            assertTrue(server.files.values().stream().anyMatch(f -> f.filePath.equals(path) && f.duration > 0));
        }
        return path;
    }

    @Test
    public void nonMemberConvertsToWavAndMp3UntilTheTrialEnds() throws Exception {
        signIn("13800000101");
        // Empty text is refused with a toast after one idle.
        typeAndConvert("", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入转换文字", ShadowToast.getTextOfLatestToast());

        String wav = convert("你好世界", null, true);
        byte[] b = Files.readAllBytes(Paths.get(wav));
        int peak = 0;
        // Reads 16-bit little-endian samples after the 44-byte header; a peak above 3000 shows
        // audible speech rather than silence.
        for (int i = 44; i + 1 < b.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((b[i] & 0xff) | (b[i + 1] << 8))));
        }
        assertTrue("speech, not silence", wav.endsWith(".wav") && peak > 3000);
        String mp3 = convert("你好世界，今天天气很好，我们一起去公园散步吧", "MP3", false);
        // The longer text must give audio more than a second longer than the short one.
        assertTrue(mp3.endsWith(".mp3") && seconds(mp3) > seconds(wav) + 1);
        assertTrue(convert("再见", "M4A", false).endsWith(".M4A"));

        // The three conversions above used up the trial, so a fourth brings up the warning dialog.
        TextToSpeechActivity tts = typeAndConvert("再见", null);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.warning_tv) != null);
        assertEquals("非会员可以免费试用三次，\n开通会员将解除使用限制~",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warning_tv)).getText().toString());

        // without the back end, 请稍候 closes and the failure is told
        server.stop();
        // Clearing toasts means the wait below sees only the failure toast.
        ShadowToast.reset();
        tts.findViewById(R.id.start_convert_layout).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog must be closed once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void membersLongTextIsSynthesizedInPartsAndMergedInOrder() throws Exception {
        server.users.get(signIn("13800000102")).isVip = 1;
        // Six copies of a 24-character line give 144 characters, which the app splits into parts.
        String text = String.join("", java.util.Collections.nCopies(6, "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。"));
        byte[] wav = Files.readAllBytes(Paths.get(convert(text, null, false)));
        File tmp = new File(context().getExternalCacheDir(), "tts");
        ByteArrayOutputStream parts = new ByteArrayOutputStream();
        // Parts 0 to 2 concatenated in order must equal the WAV body exactly, and no part 3 may
        // exist.
        for (int i = 0; i < 3; i++) {
            parts.write(Files.readAllBytes(new File(tmp, "output-a" + i + ".pcm").toPath()));
        }
        assertTrue(!new File(tmp, "output-a3.pcm").exists());
        assertArrayEquals(parts.toByteArray(), Arrays.copyOfRange(wav, 44, wav.length));
    }
}
