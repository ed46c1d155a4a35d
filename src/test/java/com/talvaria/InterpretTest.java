/*
 * Tests the translation screen with typed and spoken Chinese. Empty input is refused, text typed
 * or heard through the recogniser is translated, and each translation is added to the user's list
 * on the server, which the test holds as a live reference. The result is copied and shared, then
 * the history lists the entries newest first, opens one in detail, shows the non-member warning on
 * copying it, and is cleared along with the server's list.
 */
package com.talvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.ui.MainActivity;
import com.talvaria.ui.tool.InterpretActivity;
import com.talvaria.ui.tool.InterpretHistoryActivity;
import com.talvaria.ui.tool.InterpretHistoryDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Translate typed and spoken Chinese, keep it in the history, browse and clear it. */
public class InterpretTest extends AppTestBase {

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each click is followed by running the main looper's queued work, so the assertions see its
     * result.
     */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void translationsAreKeptListedShownAndCleared() throws Exception {
        String userId = signIn("13800000012");
        // The server's list object itself, so its size follows translations as they are saved.
        List<?> kept = server.users.get(userId).translations;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.interpret_iv).performClick();
        InterpretActivity interpret = startedFrom(main, InterpretActivity.class);

        click(interpret, R.id.ok);
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        // Empty input shows a toast, and nothing is saved.
        assertEquals(0, kept.size());

        click(interpret, R.id.interpret_et);
        // Tapping the input field shows the keyboard panel, and translating hides it again.
        assertEquals(View.VISIBLE, interpret.findViewById(R.id.keyboard_layout).getVisibility());
        ((EditText) interpret.findViewById(R.id.interpret_et)).setText("你好");
        click(interpret, R.id.ok);
        assertEquals(View.GONE, interpret.findViewById(R.id.keyboard_layout).getVisibility());
        // The translated text is the input with a "[未翻译] " prefix added.
        assertEquals("[未翻译] 你好", text(interpret, R.id.translate_text));
        // Saving to history is asynchronous, so the count is waited for.
        waitFor(() -> kept.size() == 1);

        click(interpret, R.id.voice_input_bto_layout);
        // The voice button asks the speech recogniser for a result, and its returned intent is
        // kept to answer that request.
        Intent asked = shadowOf(interpret).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("谢谢")));
        shadowOf(interpret).receiveResult(asked, Activity.RESULT_OK, heard);
        // The recogniser's first result fills the input field.
        assertEquals("谢谢", text(interpret, R.id.interpret_et));
        click(interpret, R.id.ok);
        waitFor(() -> kept.size() == 2);

        click(interpret, R.id.translate_copy_layout);
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[未翻译] 谢谢", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(interpret, R.id.translate_share_layout);
        // Sharing starts a wrapper intent whose EXTRA_INTENT carries the text being sent.
        Intent share = shadowOf(interpret).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[未翻译] 谢谢", share.getStringExtra(Intent.EXTRA_TEXT));

        click(interpret, R.id.title_layout_right);
        InterpretHistoryActivity history = startedFrom(interpret, InterpretHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.interpret_rv);
        // Both the adapter count and the laid-out child views must reach two before any rows are
        // read.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("谢谢", ((TextView) first.findViewById(R.id.interpret_chinese)).getText().toString());
        // The newest translation is listed first.
        assertEquals("你好", ((TextView) list.getChildAt(1).findViewById(R.id.interpret_chinese)).getText().toString());

        first.performClick();
        InterpretHistoryDetailActivity detail = startedFrom(history, InterpretHistoryDetailActivity.class);
        assertEquals("谢谢", text(detail, R.id.chinese_tv));
        assertEquals("[未翻译] 谢谢", text(detail, R.id.english));
        click(detail, R.id.interpret_copy);
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.warning_tv);
        // For a non-member, copying from the detail screen shows a warning that starts with 非会员.
        assertTrue(warning.getText().toString().startsWith("非会员"));

        click(history, R.id.title_tv_right);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Clearing the history empties both the list and the server's saved translations.
        assertEquals(0, kept.size());
    }
}
