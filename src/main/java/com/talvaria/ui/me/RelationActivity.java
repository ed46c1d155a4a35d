/*
 * Shows the support QQ number and business contact passed in the intent; tapping the QQ line opens
 * a chat with that number through CodeUtil.jumpToQQ.
 */
package com.talvaria.ui.me;

import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.util.CodeUtil;

/**
 * 联系客服：客服QQ（点击打开会话）与商务合作
 */
public class RelationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    protected void initView() {
        // Kept final, so the tap handler uses the same number that is displayed.
        final String qq = getIntent().getStringExtra("qq");
        ((TextView) findViewById(R.id.title_tv_title)).setText("联系客服");
        ((TextView) findViewById(R.id.relation_qq_tv)).setText("客服QQ：" + qq);
        ((TextView) findViewById(R.id.relation_business_tv)).setText("商务合作：" + getIntent().getStringExtra("business"));
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.relation_qq_tv).setOnClickListener(v -> CodeUtil.jumpToQQ(this, qq));
    }
}
