/*
 * Tests a stored audio file from details to transcription, editing and renaming. espeak-ng speaks
 * a sentence into a wav, which is registered directly through api/add/file, and the details screen
 * is opened on the returned fileId. Transcription is started and polled until text appears, while
 * the live server record is checked for a failed state. The edit screen then rejects an empty
 * name, renames the file on disk and on the server, and saves edited text, and pausing and
 * resuming the details screen shows both changes.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.standin.FileRecord;
import com.talvaria.ui.tool.FileDetailsActivity;
import com.talvaria.ui.tool.RedactTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** A stored file's details, its speech turned into text by polling, the text edited, the file renamed. */
public class FileDetailsTest extends AppTestBase {

    @Test
    public void spokenFileIsTranscribedEditedAndRenamed() throws Exception {
        String userId = signIn("13800000051");
        File wav = new File(context().getExternalCacheDir(), "speech.wav");
        // A non-zero exit from espeak-ng means no speech file was produced, so the test stops
        // here.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-w", wav.getPath(),
                "the quick brown fox jumps over the lazy dog").inheritIO().start().waitFor());
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("filePath", wav.getPath());
        body.put("fileName", "speech.wav");
        // The size is passed as a display string, and the details line is expected to start with
        // it verbatim.
        body.put("fileSize", "0.10MB");
        body.put("duration", 3000);
        int fileId = post("api/add/file", body).getIntValue("fileId");
        // The server's own record object, which later assertions read as the app's calls change
        // it.
        FileRecord record = server.files.get(fileId);

        ActivityController<FileDetailsActivity> controller = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent(context(), FileDetailsActivity.class).putExtra("fileId", fileId)).setup();
        FileDetailsActivity details = controller.get();
        TextView name = details.findViewById(R.id.details_name);
        TextView text = details.findViewById(R.id.details_text);
        waitFor(() -> "speech.wav".equals(name.getText().toString()));
        // The duration of 3000 ms shows as 00:03 after the two spaces that follow the size.
        assertTrue(((TextView) details.findViewById(R.id.details_info)).getText().toString().startsWith("0.10MB  00:03"));

        // api/file/trans answers before pocketsphinx is done, so the text arrives by polling
        details.findViewById(R.id.details_trans).performClick();
        // Transcription gets up to three minutes of real time.
        long end = System.currentTimeMillis() + 180000;
        while (text.length() == 0) {
            // A failed transcription stops the wait at once instead of running out the clock.
            assertTrue("no text", System.currentTimeMillis() < end && record.transState != FileRecord.TRANS_FAILED);
            // Each round moves the main looper on a second for the screen's polling, then sleeps
            // 50 ms of real time so that background work can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertFalse(record.chinese.isEmpty());
        assertEquals(record.chinese, text.getText().toString());

        details.findViewById(R.id.details_edit).performClick();
        RedactTextActivity redact = startedFrom(details, RedactTextActivity.class);
        EditText nameEt = redact.findViewById(R.id.redact_name_et);
        // The name field shows the file name without its extension.
        assertEquals("speech", nameEt.getText().toString());
        nameEt.setText("");
        redact.findViewById(R.id.redact_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a toast, and the server record keeps its old name.
        assertEquals("speech.wav", record.fileName);

        nameEt.setText("renamed");
        redact.findViewById(R.id.redact_rename).performClick();
        // The extension is kept: "renamed" becomes renamed.wav.
        waitFor(() -> "renamed.wav".equals(record.fileName));
        File renamed = new File(wav.getParent(), "renamed.wav");
        assertTrue(renamed.isFile());
        assertFalse(wav.exists());
        // The file moves on disk within the same directory, and the record's path follows it.
        assertEquals(renamed.getPath(), record.filePath);

        ((EditText) redact.findViewById(R.id.redact_text_et)).setText("edited text");
        redact.findViewById(R.id.redact_save).performClick();
        waitFor(redact::isFinishing);
        assertEquals("edited text", record.chinese);

        // Pausing and resuming the details screen makes it show the saved text and the new name.
        controller.pause().resume();
        waitFor(() -> "edited text".equals(text.getText().toString()) && "renamed.wav".equals(name.getText().toString()));
    }
}
