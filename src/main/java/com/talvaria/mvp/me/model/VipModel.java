/*
 * Runs two HttpData requests for VIP data and reports them to an IVipPresentImpl. A VipBean goes
 * to onSuccess, a PayVipBean goes to onPaySuccess, and an error from either request goes to the
 * shared onFailure.
 */
package com.talvaria.mvp.me.model;

import com.talvaria.bean.PayVipBean;
import com.talvaria.bean.VipBean;
import com.talvaria.mvp.me.present.IVipPresentImpl;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class VipModel {
    public void getMyVip(String mobile, final IVipPresentImpl onLoadDataListListener) {
        HttpData.getInstance().getMyVip(mobile, new Observer<VipBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onLoadDataListListener.onFailure(e);
            }

            @Override
            public void onNext(VipBean bean) {
                onLoadDataListListener.onSuccess(bean);
            }
        });


    }

    /**
     * Payment results use onPaySuccess because the inherited onSuccess is typed to VipBean. Both
     * requests share onFailure, so the receiver cannot tell from the callback which request
     * failed.
     */
    public void getPayVip(String mobile, final IVipPresentImpl iVipPresent) {
        HttpData.getInstance().getPayVip(mobile, new Observer<PayVipBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                iVipPresent.onFailure(e);
            }

            @Override
            public void onNext(PayVipBean bean) {
                iVipPresent.onPaySuccess(bean);
            }
        });

    }
}
