/*
 * One click handler serves three views: back, get code and log in. A phone number is required
 * before either request is sent. Get code sends {"phone"}. Log in sends {"phone", "code"} under a
 * loading dialog; on success it stores the user id, asks HomeFragment.inst to reload and closes
 * the screen. Reply supplies the shared onCompleted and onError, so each request writes only its
 * onNext.
 */
package com.talvaria.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.LoginBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.ui.fragment.HomeFragment;
import com.talvaria.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 手机号 + 短信验证码登录：保存用户id，刷新首页后关闭
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("登录");
        mPhone = findViewById(R.id.login_phone_et);
        mCode = findViewById(R.id.login_code_et);
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.login_get_code_tv).setOnClickListener(this);
        findViewById(R.id.login_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back is handled before validation, so an empty phone field never blocks leaving the
        // screen.
        if (v.getId() == R.id.title_layout_back) {
            finish();
            return;
        }
        // The input is trimmed, so a field holding only spaces counts as empty.
        String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTip("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (v.getId() == R.id.login_get_code_tv) {
            HttpData.getInstance().getCode(ParamUtil.getParam(map), new Reply<BaseBean>() {
                @Override
                public void onNext(BaseBean bean) {
                    ToastUtil.showTip("验证码已发送");
                }
            });
            return;
        }
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showTip("请输入验证码");
            return;
        }
        // The same map gains the code, so the login body carries both fields.
        map.put("code", code);
        // Dismissed in onNext on success or in Reply.onError on failure.
        showLoadingDialog();
        HttpData.getInstance().getPhoneLogin(ParamUtil.getParam(map), new Reply<LoginBean>() {
            @Override
            public void onNext(LoginBean bean) {
                dismissLoadingDialog();
                // The id is stored first; then home reloads and this screen closes.
                SharedPreferenceHelper.saveUserID(LoginActivity.this, bean.getUserId());
                HomeFragment.inst.getIndex();
                finish();
            }
        });
    }

    /**
     * An inner class, so it can call the activity's dismissLoadingDialog.
     */
    private abstract class Reply<T> implements Observer<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // For an ApiException the message shown is the server's msg.
            dismissLoadingDialog();
            ToastUtil.showTip(e.getMessage());
        }
    }
}
