/*
 * Translates Chinese text into English and records each translation in the user's history. Text
 * comes from the edit box or from the system speech recognizer, whose first result only fills the
 * box. Pressing ok runs translate, which calls Translator directly, shows the English and then
 * sends userId, chinese and english through InterpretPresent to save the history entry. Copy and
 * share work on the text already shown and are refused while it is empty. Of the presenter
 * callbacks, only the failure callback does anything, and it shows a toast; the history screen is
 * opened from the title bar.
 */
package com.talvaria.ui.tool;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.TranslaterListBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.tool.present.InterpretPresent;
import com.talvaria.mvp.tool.view.InterpretView;
import com.talvaria.util.ShareFileUtils;
import com.talvaria.util.SystemUtil;
import com.talvaria.util.ToastUtil;
import com.translate.stub.Translator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中译英：输入或语音说出中文，翻译后存入历史
 */
public class InterpretActivity extends BaseActivity implements InterpretView {
    /**
     * Used to launch the recognizer and to match its answer in onActivityResult.
     */
    private static final int REQUEST_SPEECH = 1;

    TextView mTitle;
    TextView mTitleRight;
    RelativeLayout keyboard_layout;
    TextView englishTv;
    ConstraintLayout mRootView;
    EditText editText;

    InterpretPresent interpretPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interpret;
    }

    @Override
    protected void initView() {
        mTitle.setText("翻译");
        mTitleRight.setText("历史");
        interpretPresent = new InterpretPresent(this);
    }

    /**
     * All click targets share this one handler, which branches on the view id.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.interpret_et:
                keyboard_layout.setVisibility(View.VISIBLE);
                // The field is made focusable and focused before the soft keyboard is requested,
                // because showSoftInput acts on the view that has focus.
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                input().showSoftInput(editText, 0);
                break;
            case R.id.cancel:
                hideKeyboard();
                break;
            case R.id.ok:
                translate();
                break;
            case R.id.interpret_speech_input_iv:
            case R.id.voice_input_bto_layout:
                // Asks the platform's speech recognizer for free-form Mandarin (zh-CN); the result
                // comes back in onActivityResult under REQUEST_SPEECH.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
                try {
                    startActivityForResult(intent, REQUEST_SPEECH);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showTip("设备不支持语音输入");
                }
                break;
            case R.id.translate_copy_layout:
                // Copy and share both go through hasResult, so nothing is copied or shared before
                // a translation has been shown.
                if (hasResult()) {
                    SystemUtil.getCopy(englishTv.getText().toString(), this);
                }
                break;
            case R.id.translate_share_layout:
                if (hasResult()) {
                    ShareFileUtils.shareUrl(this, englishTv.getText().toString());
                }
                break;
            case R.id.title_layout_right:
                startActivity(new Intent(this, InterpretHistoryActivity.class));
                break;
            case R.id.title_layout_back:
                finish();
                break;
        }
    }

    private void translate() {
        // Surrounding spaces are trimmed first, so input made only of spaces counts as empty and
        // stops here with a toast.
        String chinese = editText.getText().toString().trim();
        if (chinese.isEmpty()) {
            ToastUtil.showTip("请输入要翻译的内容");
            return;
        }
        hideKeyboard();
        // The translation runs synchronously on the UI thread, and its result is shown before the
        // history request goes out.
        String english = Translator.toEnglish(chinese);
        englishTv.setText(english);
        // The history entry holds the user id and both texts; a failed save only raises the toast
        // in showLoadFailMsg, and the translation stays on screen.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("chinese", chinese);
        map.put("english", english);
        interpretPresent.getFileStar(ParamUtil.getParam(map));
    }

    private boolean hasResult() {
        // An empty English view means no translation has been shown yet; the toast is raised here,
        // so callers just return.
        if (englishTv.getText().length() == 0) {
            ToastUtil.showTip("还没有翻译结果");
            return false;
        }
        return true;
    }

    private InputMethodManager input() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void hideKeyboard() {
        // Both the custom keyboard panel and the system soft keyboard are dismissed together.
        keyboard_layout.setVisibility(View.GONE);
        input().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for this request code, only when the user finished recognition
        // with RESULT_OK, and only when data came back.
        if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Only the first and most likely candidate is used, and it only fills the box; the
                // user must still press ok to translate.
                editText.setText(results.get(0));
            }
        }
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        ToastUtil.showTip("保存历史失败：" + e.getMessage());
    }

    @Override
    public void newDatas(TranslaterListBean listBean) {
    }

    @Override
    public void onFileStarSuccess(BaseBean baseBean) {
    }

    @Override
    public void onClearSuccess(BaseBean baseBean) {
    }
}
