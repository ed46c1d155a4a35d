/*
 * Shows a photo from the path extra with its recognized words in an edit field. When an English
 * extra is given, its text appears below. Copy and share both use the words plus any English.
 */
package com.talvaria.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.util.ShareFileUtils;
import com.talvaria.util.SystemUtil;

/**
 * 识别结果：照片（path），文字（Words，isEdit 时可修改），有 English 时显示英文；复制、分享文字
 */
public class ImageDetailsActivity extends BaseActivity implements View.OnClickListener {

    private EditText wordsEt;
    private TextView englishTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("识别结果");
        wordsEt = findViewById(R.id.words_et);
        englishTv = findViewById(R.id.english_tv);
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.details_iv));
        wordsEt.setText(getIntent().getStringExtra("Words"));
        if (!getIntent().getBooleanExtra("isEdit", false)) {
            // Without a key listener the field takes no typed input.
            wordsEt.setKeyListener(null);
        }
        String english = getIntent().getStringExtra("English");
        // Only a given English text is shown; otherwise the view's visibility is left as the
        // layout sets it.
        if (english != null) {
            englishTv.setText(english);
            englishTv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.details_copy).setOnClickListener(this);
        findViewById(R.id.details_share).setOnClickListener(this);
    }

    private String text() {
        String english = englishTv.getText().toString();
        // The English part is added on its own line only when present. Words 你好 with English Hello
        // give 你好\nHello, while empty English gives just 你好.
        return wordsEt.getText() + (english.isEmpty() ? "" : "\n" + english);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.details_copy:
                // Copy and share read the field at tap time, so changes made in edit mode are
                // included.
                SystemUtil.getCopy(text(), this);
                break;
            case R.id.details_share:
                ShareFileUtils.shareUrl(this, text());
                break;
        }
    }
}
