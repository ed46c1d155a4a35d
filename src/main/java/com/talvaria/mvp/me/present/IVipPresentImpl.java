/*
 * Listener for VIP requests: VipBean success and failure, plus a separate payment callback for
 * PayVipBean.
 */
package com.talvaria.mvp.me.present;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.PayVipBean;
import com.talvaria.bean.VipBean;

public interface IVipPresentImpl extends OnLoadDataListListener<VipBean> {
    void onPaySuccess(PayVipBean bean);
}
