/*
 * View contract for VipBean data plus a separate callback for payment results.
 */
package com.talvaria.mvp.me.view;

import com.talvaria.base.BaseView;
import com.talvaria.bean.PayVipBean;
import com.talvaria.bean.VipBean;

public interface VipView extends BaseView<VipBean>{
    void onPaySuccess(PayVipBean bean);//支付之后的反馈
}
