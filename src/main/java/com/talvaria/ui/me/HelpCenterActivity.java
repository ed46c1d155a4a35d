/*
 * Shows a web page whose title bar text and address both come from the launching intent.
 */
package com.talvaria.ui.me;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;

/**
 * 网页：标题与地址来自 extra title、url
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        WebView web = findViewById(R.id.help_web);
        // Without a WebViewClient, links tapped inside the page would open in an external browser;
        // with one, they load in this WebView.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
