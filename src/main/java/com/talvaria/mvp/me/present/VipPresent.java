/*
 * Presenter for VIP screens. getVip and getPayVip each show progress and call VipModel, which
 * answers through onSuccess, onPaySuccess or the shared onFailure. Each callback hides progress
 * before it updates the VipView.
 */
package com.talvaria.mvp.me.present;

import com.talvaria.bean.PayVipBean;
import com.talvaria.bean.VipBean;
import com.talvaria.mvp.me.model.VipModel;
import com.talvaria.mvp.me.view.VipView;

public class VipPresent implements IVipPresentImpl {
    VipView beanBaseView;
    VipModel vipModel;

    public VipPresent(VipView beanBaseView) {
        this.beanBaseView = beanBaseView;
        vipModel = new VipModel();
    }

    @Override
    public void onSuccess(VipBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        beanBaseView.hideProgress();
        beanBaseView.showLoadFailMsg(e);
    }

    public void getVip(String mobile) {
        beanBaseView.showProgress();
        vipModel.getMyVip(mobile, this);

    }

    /**
     * Uses the same view and failure path as getVip, so a failure from either request looks the
     * same to the view.
     */
    public void getPayVip(String mobile) {
        beanBaseView.showProgress();
        vipModel.getPayVip(mobile, this);
    }

    /**
     * Payment results reach the view through its own onPaySuccess, kept apart from the newDatas
     * path that VipBean data takes.
     */
    @Override
    public void onPaySuccess(PayVipBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.onPaySuccess(bean);
    }
}
