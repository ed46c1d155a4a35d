/*
 * Checks audio merging from file picking to saving. ffmpeg writes three sine files of different
 * pitch and length, at least two must be picked, and the order screen moves the third file up
 * before merging. The merged file's length and the tone of each stretch show that the parts were
 * joined in the moved order a, c, b. A second merge must produce a new file and leave the first
 * intact. Deleting one part then tests the failure path, a further attempt raises the membership
 * warning, and the player screen plays and saves the merge as a server record.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.standin.FileRecord;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.tool.AudioMerging2Activity;
import com.talvaria.ui.tool.AudioMergingActivity;
import com.talvaria.ui.tool.MusicPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Two to four audio files picked, ordered, merged, played and saved. */
public class AudioMergingTest extends MediaTestBase {

    @Test
    public void mergesPickedFilesInTheMovedOrder() throws Exception {
        String userId = signIn("13800000007");
        File dir = Environment.getExternalStorageDirectory();
        // The parts are a at 400 Hz for 1 s, b at 800 Hz for 1.5 s and c at 1600 Hz for 2 s, and
        // their different pitches let each one be recognised inside the merge.
        String[] names = {"a.wav", "b.mp3", "c.wav"};
        int[] hz = {400, 800, 1600};
        double[] len = {1, 1.5, 2};
        for (int i = 0; i < 3; i++) {
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=" + hz[i] + ":d=" + len[i], new File(dir, names[i]).getPath());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.audio_merging_layout).performClick();
        AudioMergingActivity pick = startedFrom(main, AudioMergingActivity.class);
        RecyclerView rows = pick.findViewById(R.id.file_list);
        // The file list loads asynchronously and must show all three files before anything is
        // tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tap(rows, "a.wav");
        pick.findViewById(R.id.title_layout_right).performClick();
        idle();
        // A single pick is refused with a toast, and the order screen does not open.
        assertEquals("请至少选择两个音频", ShadowToast.getTextOfLatestToast());
        tap(rows, "b.mp3");
        tap(rows, "c.wav");
        pick.findViewById(R.id.title_layout_right).performClick();
        AudioMerging2Activity order = startedFrom(pick, AudioMerging2Activity.class);
        idle();
        // c moves up before b: a, c, b
        ((RecyclerView) order.findViewById(R.id.file_list)).getChildAt(2).findViewById(R.id.merging2_up).performClick();
        order.findViewById(R.id.start_generating).performClick();
        // Merging runs in the background and ends by starting the next screen, so the test peeks
        // at that intent without consuming it.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        String merged = shadowOf(order).peekNextStartedActivity().getStringExtra("fileName");
        // The merged length is 1 + 2 + 1.5 = 4.5 s, to within 0.3 s.
        assertEquals(4.5, seconds(merged), 0.3);
        File pcm = new File(dir, "merged.pcm");
        // Decoding to mono 16-bit little-endian at 8000 Hz gives two bytes per sample at a fixed
        // rate, which the index arithmetic below relies on.
        run("ffmpeg", "-v", "error", "-y", "-i", merged, "-f", "s16le", "-ac", "1", "-ar", "8000", pcm.getPath());
        byte[] b = Files.readAllBytes(pcm.toPath());
        double start = 0;
        // The indices 0, 2, 1 follow the moved order a, c, b, and start holds the running offset
        // of each part in seconds.
        for (int i : new int[]{0, 2, 1}) {
            // zero crossings in the middle of the part give its tone
            int from = (int) ((start + 0.25) * 8000), to = (int) ((start + len[i] - 0.25) * 8000), crossings = 0;
            for (int s = from; s < to; s++) {
                // Byte 2s+1 is the high byte of sample s, so its sign is the sample's sign, and a
                // crossing is counted whenever it differs from that of sample s+1.
                if ((b[2 * s + 1] < 0) != (b[2 * s + 3] < 0)) {
                    crossings++;
                }
            }
            // A sine crosses zero twice per cycle. For a, about 400 crossings in 0.5 s give 400 /
            // 2 / 0.5 = 400 Hz, which must be within 5% of the tone.
            assertEquals(hz[i], crossings / 2.0 / ((to - from) / 8000.0), hz[i] * 0.05);
            start += len[i];
        }

        // back on the same screen, a second merge starts over under a new name
        shadowOf(order).getNextStartedActivity();
        order.findViewById(R.id.start_generating).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        String again = shadowOf(order).peekNextStartedActivity().getStringExtra("fileName");
        assertNotEquals(merged, again);
        assertEquals(4.5, seconds(again), 0.3);
        // The first merged file must still be whole after the second merge.
        assertEquals(4.5, seconds(merged), 0.3);
        merged = again;

        int ms = (int) Math.round(seconds(merged) * 1000);
        // The shadow player only knows a source's length if it is registered, here in whole
        // milliseconds, and the progress bar's maximum is checked against that value below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(merged), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MusicPlayActivity play = startedFrom(order, MusicPlayActivity.class);

        // a part that can no longer be read: the merge stops, says so and leaves no dialog up
        assertTrue(new File(dir, "b.mp3").delete());
        order.findViewById(R.id.start_generating).performClick();
        waitFor(() -> "合并失败".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed merge starts no screen.
        assertNull(shadowOf(order).peekNextStartedActivity());

        // This attempt gets the warning dialog instead of a merge, and its update_tv button opens
        // OpenMembersActivity.
        order.findViewById(R.id.start_generating).performClick();
        warning().findViewById(R.id.update_tv).performClick();
        assertEquals(OpenMembersActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());

        idle();
        play.findViewById(R.id.music_play).performClick();
        // After one second of playback the progress must be at least 500 ms, with the maximum
        // equal to the registered length.
        idle(1000);
        ProgressBar progress = play.findViewById(R.id.music_progress);
        assertTrue(progress.getProgress() >= 500 && progress.getMax() == ms);
        play.findViewById(R.id.music_save).performClick();
        waitFor(() -> play.isFinishing());
        // The saved record carries the merged path and the length used by the player, and the
        // order screen also finishes.
        FileRecord record = server.files.values().stream().filter(f -> f.userId.equals(userId)).findFirst().get();
        assertEquals(merged, record.filePath);
        assertEquals(ms, record.duration);
        assertTrue(order.isFinishing());
    }
}
