/*
 * Turns speech into text through the system speech recognizer and lets the user copy or share the
 * result. The start button sends a recognition intent with request code 1. onActivityResult puts
 * the first returned result into the text view, which the copy and share buttons then read. All
 * four buttons share one listener that branches on the view id.
 */
package com.talvaria.ui.tool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.util.ShareFileUtils;
import com.talvaria.util.SystemUtil;
import com.talvaria.util.ToastUtil;

import java.util.List;

/**
 * 语音转文字：交给系统的语音识别，显示结果，可复制、分享
 */
public class VoiceChangeTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_change_text;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("语音转文字");
        text = findViewById(R.id.voice_text);
        // Back, start, copy and share all go to onClick below.
        for (int id : new int[]{R.id.title_layout_back, R.id.voice_start, R.id.voice_copy, R.id.voice_share}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.voice_start:
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话");
                // With no app that handles ACTION_RECOGNIZE_SPEECH, startActivityForResult throws
                // ActivityNotFoundException, so the user gets a tip instead of a crash.
                try {
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showTip("设备不支持语音识别");
                }
                break;
            case R.id.voice_copy:
            // Copy and share use the same empty-text check, and then the view id picks the action.
            case R.id.voice_share:
                if (TextUtils.isEmpty(text.getText())) {
                    ToastUtil.showTip("目标文本为空");
                } else if (v.getId() == R.id.voice_copy) {
                    SystemUtil.getCopy(text.getText().toString(), this);
                } else {
                    ShareFileUtils.shareUrl(this, text.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, another request code or a missing intent leaves the current
        // text as it is.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty or missing result list also leaves the text unchanged.
            if (results != null && !results.isEmpty()) {
                text.setText(results.get(0));
            }
        }
    }
}
