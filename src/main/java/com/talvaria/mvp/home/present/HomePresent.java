/*
 * Presenter joining HomView and HomeModel. Each public request shows progress and hands this
 * object to the model as its callback. Each callback then updates the view and hides progress.
 */
package com.talvaria.mvp.home.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;
import com.talvaria.mvp.home.model.HomeModel;
import com.talvaria.mvp.home.view.HomView;

public class HomePresent implements IHomePresent {
    HomView homView;
    HomeModel homeModel;

    public HomePresent(HomView homView) {
        this.homView = homView;
        homeModel = new HomeModel();
    }


    @Override
    public void onSuccess(HomeBean bean) {
        // The view gets the data before the progress indicator is hidden.
        homView.newDatas(bean);
        homView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        homView.showLoadFailMsg(e);
        homView.hideProgress();

    }


    /**
     * Progress is shown before the request starts. Each of the three callbacks (onSuccess,
     * onFailure, DeleteNext) hides it again.
     */
    public void getIndex(String mobile) {
        homView.showProgress();
        homeModel.getIndex(mobile, this);

    }

    @Override
    public void DeleteNext(BaseBean bean) {
        homView.DeleteNext(bean);
        homView.hideProgress();

    }

    public void getDelete(String mobile) {
        homView.showProgress();
        homeModel.getDelete(mobile, this);


    }
}
