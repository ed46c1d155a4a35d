/*
 * Tests photo text recognition end to end. png draws lines of text into a grey image, and
 * takePhoto acts as the camera app: it writes the bytes to the file the capture intent names, then
 * passes camera results back through Camera2Activity to the recognition screen. A two-line photo
 * must reach the details screen with both lines recognised and appear as one row in the list,
 * which is then pinned, renamed and deleted through the row menu and the selection bar. A
 * cancelled photo, a photo without text and damaged image bytes each check that the list, the
 * loading dialog and the server records end up right.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.adapter.ImageListAdapter;
import com.talvaria.standin.FileRecord;
import com.talvaria.ui.MainActivity;
import com.talvaria.ui.tool.Camera2Activity;
import com.talvaria.ui.tool.ImageDetailsActivity;
import com.talvaria.ui.tool.ImageLiteracyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Photo text recognition, from the home tab's entry to the list of recognised photos. */
public class ImageLiteracyTest extends AppTestBase {

    /**
     * Moves the main looper on 100 ms, so that posted work and short animations can run.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A photo of the lines of text. */
    private static byte[] png(String... lines) throws Exception {
        // The image is 900 by 320 pixels, and the preview's intrinsic width is later checked
        // against the 900.
        BufferedImage image = new BufferedImage(900, 320, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.fillRect(0, 0, 900, 320);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at 120 and 240 px, so two lines fit within the 320 px height. A third
            // would fall at 360, below the image.
            g.drawString(lines[i], 40, 120 * (i + 1));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        assertTrue(ImageIO.write(image, "png", png));
        return png.toByteArray();
    }

    /** The camera app writes the photo, or is cancelled (null). */
    private void takePhoto(ImageLiteracyActivity screen, byte[] photo) throws Exception {
        screen.findViewById(R.id.photo_upload_iv).performClick();
        // The intent is only peeked, so it can be used below as the request that gets the camera's
        // result.
        Intent toCamera2 = shadowOf(screen).peekNextStartedActivity();
        Camera2Activity camera2 = startedFrom(screen, Camera2Activity.class);
        Intent capture = shadowOf(camera2).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        if (photo != null) {
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.talvaria.fileprovider", output.getAuthority());
            // The photo goes into the app's external Pictures directory, under the file name at
            // the end of the provider URI.
            Files.write(new File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), photo);
        }
        // A cancelled capture sends no data, and either way Camera2Activity must finish and pass
        // the result code and data on.
        shadowOf(camera2).receiveResult(capture, photo != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        assertTrue(camera2.isFinishing());
        // The relayed result reaches the recognition screen as the answer to its original request.
        shadowOf(screen).receiveResult(toCamera2, shadowOf(camera2).getResultCode(), shadowOf(camera2).getResultIntent());
    }

    private void menuOfFirstRow(RecyclerView list, String item) {
        settle();
        // Each row's item_more button opens a menu dialog, in which the item is found and clicked
        // by its visible text.
        list.getChildAt(0).findViewById(R.id.item_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        settle();
        assertTrue(TextToSpeechTest.clickText(menu.getWindow().getDecorView(), item));
    }

    @Test
    public void photoIsRecognisedThenPinnedRenamedAndDeleted() throws Exception {
        String userId = signIn("13800000111");
        MainActivity main = startApp();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.image_literacy).performClick();
        // The activity is built from the intent the home screen started, with a controller kept
        // for the pause and resume below.
        ActivityController<ImageLiteracyActivity> controller = Robolectric.buildActivity(ImageLiteracyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ImageLiteracyActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        takePhoto(screen, png("HELLO WORLD", "OPEN SOURCE"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preview_layout).getVisibility());
        // In preview mode the title turns white.
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.title_tv_title)).getCurrentTextColor());
        assertEquals(900, ((ImageView) screen.findViewById(R.id.preview_iv)).getDrawable().getIntrinsicWidth());
        screen.findViewById(R.id.ok).performClick();
        waitFor(() -> {
            settle();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        ImageDetailsActivity details = startedFrom(screen, ImageDetailsActivity.class);
        String words = ((EditText) details.findViewById(R.id.words_et)).getText().toString();
        // The recognised text is printed if either line is missing.
        assertTrue(words, words.contains("HELLO WORLD") && words.contains("OPEN SOURCE"));

        // Resuming the screen reloads its list, which should then hold only the one recognised
        // photo.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        FileRecord photo = server.files.values().stream().filter(f -> f.userId.equals(userId)).findFirst().get();

        menuOfFirstRow(list, "置顶");
        // The 置顶 menu item sets the server record's isTop to 1.
        waitFor(() -> photo.isTop == 1);

        menuOfFirstRow(list, "重命名");
        Dialog renamer = ShadowDialog.getLatestDialog();
        ((EditText) renamer.findViewById(R.id.file_search_et)).setText("识字");
        renamer.findViewById(R.id.btn_sure).performClick();
        // the list reloads after the rename; selecting before that reply lands would be undone by it
        waitFor(() -> "识字.jpg".equals(((ImageListAdapter) list.getAdapter()).getMyLiveList().get(0).getFileName()));
        // The rename keeps the .jpg extension, and the record's path still points to an existing
        // file.
        assertEquals("识字.jpg", photo.fileName);
        assertTrue(new File(photo.filePath).isFile());
        assertFalse(renamer.isShowing());

        takePhoto(screen, null);
        // A cancelled capture returns to the list with the row unchanged.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_list_layout).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        // These three clicks, in this order, reach the delete confirmation, and each one is
        // followed by a settle so that its effect shows first.
        for (int id : new int[]{R.id.title_tv_right, R.id.title_tv_left, R.id.file_delete_layout}) {
            screen.findViewById(id).performClick();
            settle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Deletion must empty the list and also remove the server record.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && !server.files.containsKey(photo.fileId));

        // a photo with no text still ends on the details screen, with 识别中 closed
        takePhoto(screen, png());
        // Even a photo with no text leads to the details screen, with an empty text field.
        screen.findViewById(R.id.ok).performClick();
        waitFor(() -> {
            settle();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        details = startedFrom(screen, ImageDetailsActivity.class);
        assertEquals("", ((EditText) details.findViewById(R.id.words_et)).getText().toString());
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a damaged photo fails recognition: 识别中 closes and nothing is recorded
        int files = server.files.size();
        // Only bytes 100 to 300 of a real PNG are kept, 200 bytes without the file's opening, so
        // the photo cannot be decoded.
        takePhoto(screen, Arrays.copyOfRange(png("DAMAGED"), 100, 300));
        screen.findViewById(R.id.ok).performClick();
        settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is up while recognition runs, and it must close again without any
        // other change.
        assertTrue(loading.isShowing());
        waitFor(() -> {
            settle();
            return !loading.isShowing();
        });
        // A failed recognition adds no record and starts no screen.
        assertEquals(files, server.files.size());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
