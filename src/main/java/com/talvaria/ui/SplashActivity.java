/*
 * Sends the phone type and stored user ID to SplashPresentImpl.login, then opens MainActivity
 * whether that call succeeds or fails. On success the returned ActivateBean is first stored in
 * MyApplication.userBean for the rest of the app.
 */
package com.talvaria.ui;

import android.content.Intent;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.base.BaseView;
import com.talvaria.base.MyApplication;
import com.talvaria.bean.ActivateBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.home.present.SplashPresentImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页：取启动数据后进入首页
 */
public class SplashActivity extends BaseActivity implements BaseView<ActivateBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneType", "Android");
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        new SplashPresentImpl(this, this).login(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(ActivateBean bean) {
        // Stored before openMain, so the next screen already finds it.
        MyApplication.userBean = bean;
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 启动数据取不到时仍进入首页，开关按默认值
     */
    @Override
    public void showLoadFailMsg(Throwable e) {
        openMain();
    }
}
