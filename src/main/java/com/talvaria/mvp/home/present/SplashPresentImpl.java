/*
 * Presenter for the splash request. login shows progress and asks SplashModel, which calls back
 * onSuccess or onFailure to update the view and hide progress.
 */
package com.talvaria.mvp.home.present;

import android.content.Context;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.ActivateBean;
import com.talvaria.mvp.home.model.SplashModel;

public class SplashPresentImpl implements OnLoadDataListListener {
    BaseView<ActivateBean> splashView;
    SplashModel splashModel;
     Context context;

    public SplashPresentImpl(BaseView<ActivateBean> splashView, Context context) {
        this.context=context;
        this.splashView = splashView;
        splashModel = new SplashModel();
    }

    @Override
    public void onSuccess(Object o) {
        // This class implements the raw listener, so the Object is cast to ActivateBean; any other
        // type would throw ClassCastException.
        splashView.newDatas((ActivateBean) o);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        splashView.showLoadFailMsg(e);
        splashView.hideProgress();

    }


    /**
     * showProgress runs first so that the hideProgress in either callback always follows it.
     */
    public void login(String mobile) {
        splashView.showProgress();
        splashModel.login(mobile, this);
    }
}
