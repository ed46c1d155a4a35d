/*
 * Drives the audio extraction screen end to end under Robolectric. ffmpeg builds a 2-second video
 * with a 440 Hz tone and a silent video in Movies, and their metadata is registered with the
 * shadow retriever. Every run starts on the home screen and goes through the video list by way of
 * pick, which refreshes the list field that the later finishing checks read. The silent video is
 * refused with a toast. The tone video is then extracted as mp3 at default settings and as WAV at
 * low quality, and each result is checked against the server's record, an ffprobe of the output
 * and the details screen that follows. A damaged copy then tests the failure path, and one further
 * attempt raises the warning whose button opens the membership screen.
 */
package com.talvaria;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.talvaria.standin.FileRecord;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.me.OpenMembersActivity;
import com.talvaria.ui.tool.AudioExtractActivity;
import com.talvaria.ui.tool.FileDetailsActivity;
import com.talvaria.ui.tool.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The audio track of a video picked from the list, extracted and registered. */
public class AudioExtractTest extends MediaTestBase {

    /**
     * Built once in the test after the metadata is registered, and reused by every pick.
     */
    private MainActivity main;
    /**
     * Overwritten by each pick, so the finishing check after an extraction looks at the list
     * screen from that same round.
     */
    private VideoListActivity list;

    /**
     * Goes from the home entry to the video list, then from the tapped row to the extraction
     * screen, and returns that screen for the caller to drive.
     */
    private AudioExtractActivity pick(String name) {
        main.findViewById(R.id.linearLayout4).performClick();
        list = startedFrom(main, VideoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.file_list);
        // The list fills asynchronously, and exactly two rows are expected, tone.mp4 and
        // silent.mp4, before a row is tapped by name.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(rows, name);
        return startedFrom(list, AudioExtractActivity.class);
    }

    @Test
    public void extractsAtTwoQualitiesRefusesSilentVideosAndLimitsTrials() throws Exception {
        String userId = signIn("13800000006");
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        String tone = new File(dir, "tone.mp4").getPath();
        // The lavfi inputs give a 64x64 colour video and a 440 Hz sine, both 2 s long, and
        // -shortest ends the output with the shorter stream.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=s=64x64:d=2", "-f", "lavfi", "-i", "sine=f=440:d=2",
                "-shortest", "-c:v", "mpeg4", tone);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=s=64x64:d=2", "-c:v", "mpeg4", new File(dir, "silent.mp4").getPath());
        // The real length is measured rather than assumed, so 2.0 s becomes "2000" ms here, and
        // the same value is later expected as the record's duration.
        double length = seconds(tone);
        String ms = "" + Math.round(length * 1000);
        // as on a device, both videos have a duration and only one has sound
        ShadowMediaMetadataRetriever.addMetadata(tone, METADATA_KEY_DURATION, ms);
        ShadowMediaMetadataRetriever.addMetadata(tone, METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(new File(dir, "silent.mp4").getPath(), METADATA_KEY_DURATION, "2000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The silent video has a duration but no HAS_AUDIO entry, so the extraction screen should
        // refuse it before any work starts.
        AudioExtractActivity extract = pick("silent.mp4");
        extract.findViewById(R.id.start_generating).performClick();
        idle();
        assertEquals("该文件不包含音频", ShadowToast.getTextOfLatestToast());
        // A refused extraction leaves nothing in the user's visits under key 11.
        assertNull(server.users.get(userId).visits.get(11));

        // The first pass keeps the default quality and format. The second picks 低品质 and WAV, and
        // the upper-case "WAV" must also end the output path for the filters below to match it.
        for (String ext : new String[]{"mp3", "WAV"}) {
            extract = pick("tone.mp4");
            if (ext.equals("WAV")) {
                tap(extract.findViewById(R.id.quality_list), "低品质");
                tap(extract.findViewById(R.id.format_list), "WAV");
            }
            // the output is named after the time it is written: its length is reported for any such name
            long now = System.currentTimeMillis();
            // Every name stamped within the next 20 s gets a duration, 20000 entries per format,
            // so the one actually written is covered whenever it lands.
            for (long t = now; t < now + 20000; t++) {
                ShadowMediaMetadataRetriever.addMetadata(FileUtil.YCHAT_DIR + "提取_" + t + "." + ext, METADATA_KEY_DURATION, ms);
            }
            extract.findViewById(R.id.start_generating).performClick();
            // The record is matched by user and by an extension that is checked case-sensitively.
            // In the WAV pass the mp3 record from the first pass does not match, so findFirst
            // picks the new one.
            waitFor(() -> server.files.values().stream().anyMatch(f -> f.userId.equals(userId) && f.filePath.endsWith(ext)));
            FileRecord record = server.files.values().stream().filter(f -> f.userId.equals(userId) && f.filePath.endsWith(ext)).findFirst().get();
            assertEquals(8, record.type);
            assertEquals(Integer.parseInt(ms), record.duration);
            assertTrue(record.filePath.startsWith(FileUtil.YCHAT_DIR));
            // The extracted audio must keep the source length to within 0.2 s.
            assertEquals(length, seconds(record.filePath), 0.2);
            // Default settings give mp3 at 44100 Hz, while low-quality WAV gives 16-bit
            // little-endian PCM at 11025 Hz.
            assertEquals(ext.equals("mp3") ? "mp3,44100" : "pcm_s16le,11025", probe(record.filePath, "stream=codec_name,sample_rate"));

            // Two seconds on the clock let the screen move on to the details screen that the
            // following lines inspect.
            idle(2000);
            Intent details = shadowOf(extract).getNextStartedActivity();
            assertEquals(FileDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(record.fileId, details.getIntExtra("fileId", 0));
            // Both the extraction screen and the list it came from close, so the next pick starts
            // again from the home screen.
            assertTrue(extract.isFinishing() && list.isFinishing());
        }

        // a damaged video: extraction stops, says so and leaves no progress dialog up
        Files.write(Paths.get(tone), new byte[4096]);
        // The 4096 zero bytes written over tone.mp4 leave the registered metadata unchanged, so
        // the screen accepts the file, and the failure only shows during extraction.
        extract = pick("tone.mp4");
        extract.findViewById(R.id.start_generating).performClick();
        waitFor(() -> "提取失败".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // No fragment tagged "Dialog" may remain once the failure toast has shown.
        assertNull(extract.getSupportFragmentManager().findFragmentByTag("Dialog"));

        // This attempt gets the warning dialog instead of an extraction, and its update_tv button
        // opens OpenMembersActivity.
        extract = pick("tone.mp4");
        extract.findViewById(R.id.start_generating).performClick();
        warning().findViewById(R.id.update_tv).performClick();
        assertEquals(OpenMembersActivity.class.getName(), shadowOf(extract).getNextStartedActivity().getComponent().getClassName());
    }
}
