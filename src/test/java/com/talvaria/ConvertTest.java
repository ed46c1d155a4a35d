/*
 * Tests importing, converting and deleting audio on the format conversion screen. A 2-second wav
 * is imported through the import screen and registered on the server. Pulling the list down
 * refreshes it, and tapping the row opens the format dialog, which produces an mp3 beside the
 * other output files. A damaged source then tests the failure path, used-up trials raise the
 * warning, and swiping each row open and confirming removes both files from the list and from the
 * server. drag and clockUntil run the clock step by step so that touch gestures and their
 * animations complete.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.tool.ImportAudioActivity;
import com.talvaria.ui.tool.TransformAudioActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Import local audio, convert it to another format, swipe-delete library files. */
public class ConvertTest extends MediaTestBase {

    /** A finger drags across the view in small steps, with the clock running. */
    private void drag(View v, float x0, float y0, float x1, float y1) {
        // A single down time is shared by all events, so the view sees them as one gesture.
        long t = SystemClock.uptimeMillis();
        // Twelve events are sent: DOWN at i = 0, MOVE for 1 to 10, and UP at 11.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The fraction is capped at 1, so UP lands on the end point. At i = 5 the finger is
            // halfway, f = 0.5.
            float f = Math.min(i, 10) / 10f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
            // Sixteen milliseconds pass between events, about one frame, so the gesture has a
            // speed and not just a distance.
            idle(16);
        }
    }

    /**
     * Moves the clock on 50 ms before each check, for conditions that only become true as
     * animations run.
     */
    private void clockUntil(java.util.concurrent.Callable<Boolean> condition) {
        waitFor(() -> {
            idle(50);
            return condition.call();
        });
    }

    @Test
    public void importsAndConvertsUnderTheTrialLimitAndDeletes() throws Exception {
        String userId = signIn("13800000009");
        // The 2-second tone made here is expected back as a record with a duration of 2000 ms.
        File wav = TrimTest.tone("Music/memo.wav", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.voice_convert_ll).performClick();
        TransformAudioActivity convert = startedFrom(main, TransformAudioActivity.class);
        RecyclerView rows = convert.findViewById(R.id.tailor_rl);

        convert.findViewById(R.id.title_tv_right).performClick();
        ImportAudioActivity importer = startedFrom(convert, ImportAudioActivity.class);
        RecyclerView found = importer.findViewById(R.id.file_list);
        // The import screen must find exactly the one audio file before it is tapped.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tap(found, "memo.wav");
        waitFor(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.files.values().stream().anyMatch(f -> f.filePath.equals(wav.getPath()) && f.duration == 2000));

        // pull to refresh
        drag(rows, 100, 20, 100, 400);
        // After the refresh, the conversion list shows the imported file as its only row.
        clockUntil(() -> rows.getAdapter().getItemCount() == 1);

        // a non-member's first use: the format dialog, MP3 chosen first
        tap(rows, "memo.wav");
        // The dialog shows up asynchronously after the tap, so the wait is for its
        // Start_Conversion button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Start_Conversion) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.Start_Conversion).performClick();
        // The list grows to two rows, the source and the new mp3.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The output keeps the source's base name, with the new extension, in the output
        // directory.
        String mp3 = FileUtil.YCHAT_DIR + "memo.mp3";
        assertEquals("mp3", probe(mp3, "format=format_name"));
        assertEquals(6, server.files.values().stream().filter(f -> f.filePath.equals(mp3)).findFirst().get().type);

        // the source damaged: the conversion fails, says so and leaves no progress dialog up
        Files.write(wav.toPath(), new byte[4096]);
        // The first dialog is remembered so that the wait below only accepts a newly opened one.
        Dialog first = ShadowDialog.getLatestDialog();
        tap(rows, "memo.wav");
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().findViewById(R.id.Start_Conversion) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.Start_Conversion).performClick();
        waitFor(() -> "转码失败".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(convert.getSupportFragmentManager().findFragmentByTag("Dialog"));
        // A failed conversion adds no row.
        assertEquals(2, rows.getAdapter().getItemCount());

        useTrial(userId, 10);
        tap(rows, "memo.wav");
        // The warning names the conversion feature, 转格式.
        assertTrue(((android.widget.TextView) warning().findViewById(R.id.warning_tv)).getText().toString().contains("转格式"));
        // The warning's update_tip button dismisses it before the swipe deletions.
        warning().findViewById(R.id.update_tip).performClick();

        // Each pass deletes the top row, and left is the row count expected afterwards: 1, then 0.
        for (int left = 1; left >= 0; left--) {
            SwipeMenuLayout row = (SwipeMenuLayout) rows.getChildAt(0);
            float y = row.getTop() + row.getHeight() / 2f;
            // The finger swipes from near the right edge to near the left edge at the row's middle
            // height to open its right-hand menu.
            drag(rows, row.getWidth() - 20, y, 20, y);
            clockUntil(row::isRightCompleteOpen);
            ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            // The loop variable changes, so it is copied into an effectively final local for the
            // lambda.
            int count = left;
            waitFor(() -> rows.getAdapter().getItemCount() == count);
        }
        // Deleting both rows also removes both server records, the imported source and the mp3.
        assertTrue(server.files.values().stream().noneMatch(f -> f.userId.equals(userId)));
    }
}
