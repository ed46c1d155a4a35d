/*
 * Checks the typed feedback and, if it is not blank, sends it with the stored user ID to
 * FeedBackPresentImpl.index. A successful reply shows a thank-you toast and closes the screen.
 */
package com.talvaria.ui.me;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.bean.BaseBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.me.present.FeedBackPresentImpl;
import com.talvaria.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：提交输入的文字
 */
public class FeedBackActivity extends BaseActivity implements BaseView<BaseBean> {

    private EditText mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("意见反馈");
        mContent = findViewById(R.id.feedback_et);
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        // Submit reads the field at tap time, so the latest text is what gets sent.
        findViewById(R.id.feedback_submit_tv).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input of only spaces or line breaks counts as empty and is never
        // sent.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showTip("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("content", content);
        new FeedBackPresentImpl(this, this).index(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(BaseBean bean) {
        // Closing only after the reply keeps the typed text on screen until the submit has gone
        // through.
        ToastUtil.showTip("提交成功，感谢您的反馈");
        finish();
    }
}
