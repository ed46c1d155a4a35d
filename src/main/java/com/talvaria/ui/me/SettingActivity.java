/*
 * Offers two actions. An update check goes through HttpData.getUpdateApp and writes its answer
 * into the version label. Logout resets the stored user ID and refreshes the home screen.
 */
package com.talvaria.ui.me;

import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.UpdateBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.netdata.httpdata.HttpData;
import com.talvaria.ui.fragment.HomeFragment;
import com.talvaria.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 设置：检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {

    private TextView mVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("设置");
        mVersion = findViewById(R.id.setting_version_tv);
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.setting_update_layout).setOnClickListener(v -> checkUpdate());
        findViewById(R.id.setting_logout_tv).setOnClickListener(v -> {
            // Logging out stores 0 as the user ID, then asks the home fragment to reload its data
            // under that ID before closing.
            SharedPreferenceHelper.saveUserID(this, "0");
            HomeFragment.inst.getIndex();
            finish();
        });
    }

    private void checkUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneType", "Android");
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getUpdateApp(ParamUtil.getParam(map), new Observer<UpdateBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed check only shows the error message; the label keeps its previous text.
                ToastUtil.showTip(e.getMessage());
            }

            @Override
            public void onNext(UpdateBean bean) {
                // A verStatus of 1 means a newer version exists; any other value is shown as up to
                // date.
                mVersion.setText(bean.getVerStatus() == 1 ? "发现新版本" : "已是最新版本");
            }
        });
    }
}
