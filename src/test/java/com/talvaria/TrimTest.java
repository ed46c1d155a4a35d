/*
 * Adds a generated six-second tone to the library through the server API, opens it from the main
 * screen's clipping list in the trimming screen, and drives that screen's controls in order. The
 * steps are: trim with no range, the speed dialog, the speaker toggle, dragging the range, the
 * rename dialog's checks, a cut that fails because the source is moved away, and a cut that
 * succeeds. It then checks the server record and the length of the new file. Last, it checks that
 * destroying the screen gives back the audio mode, the speaker state and the music volume.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.talvaria.standin.FileRecord;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.tool.ClippingListActivity;
import com.talvaria.ui.tool.TailorFileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Trim an audio file of the library. */
public class TrimTest extends MediaTestBase {

    /** A tone in external storage, its length known to the media shadows. */
    static File tone(String name, int secs) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // ffmpeg's lavfi sine source writes a real file of secs seconds; the media shadows read no
        // files, so the duration is also registered in milliseconds, e.g. 6 gives "6000".
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=" + secs, file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + secs * 1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(secs * 1000, 0));
        return file;
    }

    void toast(String text) {
        // Polls until the latest toast carries the text, so toasts posted after background work
        // are still caught.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger puts the nearer thumb on the value (of 0..max). */
    private void drag(RangeSeekBar bar, float value, float max) {
        // Half the thumb drawable's width is the margin at each end, and the track spans the rest:
        // width 1000, half 20, value 1000 of 6000 gives x = 20 + 960/6 = 180.
        int half = bar.getResources().getDrawable(R.mipmap.hp_a, null).getIntrinsicWidth() / 2;
        float x = half + value / max * (bar.getWidth() - 2 * half);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at one point, vertically centred; idle then lets the screen update its
        // time labels.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
        }
        idle();
    }

    private String text(TailorFileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void trimsTheChosenRangeIntoANewLibraryFile() throws Exception {
        String userId = signIn("13800000008");
        File src = tone("tone.wav", 6);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("filePath", src.getPath());
        post("api/add/file", body);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_more_ll).performClick();
        ClippingListActivity list = startedFrom(main, ClippingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.file_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, "tone.wav");
        // The screen is built from the intent the list started, and the controller is kept so the
        // lifecycle can be ended at the close of the test.
        ActivityController<TailorFileActivity> screen = Robolectric.buildActivity(TailorFileActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        TailorFileActivity tailor = screen.get();
        assertEquals("tone.wav", text(tailor, R.id.file_name));

        // Trimming before any range is chosen only shows the prompt.
        tailor.findViewById(R.id.tailor_tv).performClick();
        toast("请选择裁剪时间");

        tailor.findViewById(R.id.voice_speed).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv), "1.5x");
        // The option "1.5x" is shown as "1.5X" on the button.
        assertEquals("1.5X", text(tailor, R.id.voice_speed));

        // the speaker on and off gives the normal audio mode back; it is left on for the exit below
        AudioManager audio = (AudioManager) tailor.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Clicks go on, off, on: the mode is MODE_IN_CALL after the first and third click and
        // MODE_NORMAL after the second (i == 1).
        for (int i = 0; i < 3; i++) {
            tailor.findViewById(R.id.loudspeaking_iv).performClick();
            idle();
            assertEquals(i == 1 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_CALL, audio.getMode());
        }
        assertTrue(audio.isSpeakerphoneOn() && audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);

        RangeSeekBar bar = tailor.findViewById(R.id.sb_range_1);
        // The first drag moves the start thumb to 1 s; 4 s is nearer the end thumb, which moves
        // there, giving 00:01 to 00:04.
        drag(bar, 1000, 6000);
        drag(bar, 4000, 6000);
        assertEquals("00:01", text(tailor, R.id.voice_state_time_tv));
        assertEquals("00:04", text(tailor, R.id.voice_end_time_tv));

        tailor.findViewById(R.id.tailor_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.file_search_et) != null);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.file_search_et);
        // The proposed name is "tone(1)"; "tone" clashes with the source's name, and search_close
        // empties the field, giving the two toasts that follow.
        assertEquals("tone(1)", name.getText().toString());
        name.setText("tone");
        rename.findViewById(R.id.btn_sure).performClick();
        toast("文件名不能重复");
        rename.findViewById(R.id.search_close).performClick();
        rename.findViewById(R.id.btn_sure).performClick();
        toast("文件名不能为空");
        // the source gone: the cut fails, says so and leaves no progress dialog up
        File away = new File(src.getPath() + ".away");
        // Moving the source aside makes the cut fail; it is moved back at the end of this block.
        assertTrue(src.renameTo(away));
        name.setText("tone cut");
        rename.findViewById(R.id.btn_sure).performClick();
        toast("裁剪失败");
        idle();
        // No fragment tagged "Dialog" may be left after the failure.
        assertNull(tailor.getSupportFragmentManager().findFragmentByTag("Dialog"));
        assertTrue(away.renameTo(src));

        tailor.findViewById(R.id.tailor_tv).performClick();
        // Waits for a new rename dialog, not the one left from before.
        waitFor(() -> ShadowDialog.getLatestDialog() != rename && ShadowDialog.getLatestDialog().findViewById(R.id.file_search_et) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.file_search_et)).setText("tone cut");
        again.findViewById(R.id.btn_sure).performClick();

        toast("裁剪完成，保存成功");
        // The output sits beside the source, named as typed plus ".wav".
        String out = src.getParent() + "/tone cut.wav";
        FileRecord record = server.files.values().stream().filter(f -> f.filePath.equals(out)).findFirst().get();
        assertEquals(5, record.type);
        assertEquals(userId, record.userId);
        // The range 1 s to 4 s gives 3.0 s, within 0.1.
        assertEquals(3.0, seconds(out), 0.1);

        // Ending the lifecycle must switch the speaker off and restore the mode and the volume
        // read before the toggling.
        screen.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(false, audio.isSpeakerphoneOn());
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
