/*
 * Loads the user's feedback thread from FeedBackMsgPresentImpl and rebuilds a plain list of
 * TextViews from it, one per message, with replies from support shown in a different colour.
 */
package com.talvaria.ui.me;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.bean.FeedBackMsgBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.me.present.FeedBackMsgPresentImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈消息：用户的反馈与客服回复，按时间先后
 */
public class FeedBackMsgActivity extends BaseActivity implements BaseView<FeedBackMsgBean> {

    private LinearLayout mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_msg;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("反馈消息");
        mList = findViewById(R.id.feedback_msg_ll);
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        new FeedBackMsgPresentImpl(this, this).index(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(FeedBackMsgBean bean) {
        // Clearing first means a second response replaces the list instead of appending to it.
        mList.removeAllViews();
        for (FeedBackMsgBean.MsgListBean msg : bean.getMsgList()) {
            TextView item = new TextView(this);
            // Type 2 is a support reply, and any other type is shown as the user's own feedback.
            // For example, type 2 with content 已处理 shows as 客服回复：已处理, with the time on a second
            // line.
            item.setText((msg.getType() == 2 ? "客服回复：" : "我的反馈：") + msg.getContent() + "\n" + msg.getCreateTime());
            item.setTextColor(getResources().getColor(msg.getType() == 2 ? R.color.green_dark : R.color.text_main));
            // Ten dp above and below, converted to pixels for the current screen density.
            item.setPadding(0, dp2px(this, 10), 0, dp2px(this, 10));
            mList.addView(item);
        }
    }
}
