package com.talvaria.mvp.home.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;
import com.talvaria.mvp.home.model.HomeModel;
import com.talvaria.mvp.home.view.HomView;

/**
 * Callback for HomeModel. Every model callback hides the progress that getIndex or getDelete
 * showed.
 */
public class HomePresent implements IHomePresent {
    HomView splashView;
    HomeModel splashModel;

    public HomePresent(HomView splashView) {
        this.splashView = splashView;
        splashModel = new HomeModel();
    }


    @Override
    public void onSuccess(HomeBean bean) {
        splashView.newDatas(bean);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        splashView.showLoadFailMsg(e);
        splashView.hideProgress();

    }


    /**
     * Progress is shown before the request, so a callback that arrives at once still hides it
     * afterwards.
     */
    public void getIndex(String mobile) {
        splashView.showProgress();
        splashModel.getIndex(mobile, this);

    }

    @Override
    public void DeleteNext(BaseBean bean) {
        splashView.DeleteNext(bean);
        splashView.hideProgress();

    }

    public void getDelete(String mobile) {
        splashView.showProgress();
        splashModel.getDelete(mobile, this);


    }
}
