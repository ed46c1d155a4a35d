/*
 * Loads the membership plans into a radio group and sends the chosen plan to VipPresent.getPayVip.
 * When the order comes back, its id and amount are handed to Billing.pay. Only a completed payment
 * refreshes the home screen and closes this one.
 */
package com.talvaria.ui.me;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.billing.standin.Billing;
import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.bean.PayVipBean;
import com.talvaria.bean.VipBean;
import com.talvaria.constant.ParamUtil;
import com.talvaria.help.SharedPreferenceHelper;
import com.talvaria.mvp.me.present.VipPresent;
import com.talvaria.mvp.me.view.VipView;
import com.talvaria.ui.fragment.HomeFragment;
import com.talvaria.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通会员：列出套餐，下单后交给支付
 */
public class OpenMembersActivity extends BaseActivity implements VipView {

    private RadioGroup mPlans;
    /**
     * Created in initData; pay uses it, so initData has to run before pay.
     */
    private VipPresent vipPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_members;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("开通会员");
        mPlans = findViewById(R.id.vip_plans_rg);
        findViewById(R.id.title_layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.vip_pay_tv).setOnClickListener(v -> pay());
    }

    @Override
    protected void initData() {
        vipPresent = new VipPresent(this);
        vipPresent.getVip(params(new HashMap<>()));
    }

    /**
     * Adds the stored user ID to the given map and encodes it, so both requests made here carry
     * it.
     */
    private String params(Map<String, Object> map) {
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        return ParamUtil.getParam(map);
    }

    private void pay() {
        // RadioGroup reports -1 when no button is checked.
        if (mPlans.getCheckedRadioButtonId() == -1) {
            ToastUtil.showTip("请选择套餐");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The checked button's id is the plan id, because newDatas gives each button its plan's
        // id.
        map.put("planId", mPlans.getCheckedRadioButtonId());
        vipPresent.getPayVip(params(map));
    }

    @Override
    public void newDatas(VipBean bean) {
        mPlans.removeAllViews();
        for (VipBean.VipListBean plan : bean.getVipList()) {
            RadioButton item = new RadioButton(this);
            item.setId(plan.getId());
            // For example, a plan named 月卡 with price 30 and 30 days reads 月卡  ￥30（30天）.
            item.setText(plan.getName() + "  ￥" + plan.getPrice() + "（" + plan.getDays() + "天）");
            item.setPadding(0, dp2px(this, 12), 0, dp2px(this, 12));
            mPlans.addView(item);
        }
    }

    @Override
    public void onPaySuccess(PayVipBean bean) {
        if (Billing.pay(bean.getOrderId(), bean.getAmount())) {
            HomeFragment.inst.getIndex();
            finish();
        } else {
            ToastUtil.showTip("支付未完成，会员未开通");
        }
    }
}
