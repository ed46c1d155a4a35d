package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Test media made with ffmpeg, measured with ffprobe; taps on list rows. */
public abstract class MediaTestBase extends AppTestBase {

    protected static void run(String... cmd) throws Exception {
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** What ffprobe reads, e.g. entries "stream=codec_name,sample_rate" give "mp3,44100". */
    protected static String probe(String path, String entries) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path).start();
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        p.waitFor();
        return out.trim();
    }

    protected static double seconds(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    protected static void idle() {
        idle(100);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One use of the tool counted by the stand-in, as the screen reports it. */
    protected void useTrial(String userId, int classify) throws Exception {
        Map<String, Object> visit = new HashMap<>();
        visit.put("userId", userId);
        visit.put("classify", classify);
        visit.put("type", 2);
        post("api/user/visit", visit);
    }

    /** Taps the row of the list that shows the text. */
    protected static void tap(RecyclerView list, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no row " + text);
    }

    /** The trial warning dialog, once shown. */
    protected Dialog warning() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.warning_tv) != null);
        return ShadowDialog.getLatestDialog();
    }
}
