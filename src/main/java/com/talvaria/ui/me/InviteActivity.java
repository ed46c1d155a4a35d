/*
 * Shows the invitation title, description and link passed in the intent, and shares them as one
 * text through ShareFileUtils.shareUrl.
 */
package com.talvaria.ui.me;

import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.util.ShareFileUtils;

/**
 * 邀请好友：显示分享标题、描述、链接，并分享出去
 */
public class InviteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        // Read once and kept final, so the share listener uses the same values that are shown on
        // screen.
        final String title = getIntent().getStringExtra("title");
        final String doc = getIntent().getStringExtra("doc");
        final String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.title_tv_title)).setText("邀请好友");
        ((TextView) findViewById(R.id.invite_title_tv)).setText(title);
        ((TextView) findViewById(R.id.invite_doc_tv)).setText(doc);
        ((TextView) findViewById(R.id.invite_url_tv)).setText(url);
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        // The three parts are joined with line breaks; a missing extra appears as the text null.
        findViewById(R.id.invite_share_tv).setOnClickListener(
                v -> ShareFileUtils.shareUrl(this, title + "\n" + doc + "\n" + url));
    }
}
