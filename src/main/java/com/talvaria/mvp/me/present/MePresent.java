/*
 * Presenter for the user's page. getIndex shows progress and starts MeModel.MyIndex with this
 * object as the listener. The callbacks hide progress first, then deliver the data or the error.
 */
package com.talvaria.mvp.me.present;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.MeBean;
import com.talvaria.mvp.me.model.MeModel;

public class MePresent implements OnLoadDataListListener<MeBean> {
    BaseView<MeBean> beanBaseView;
    MeModel meModel;

    public MePresent(BaseView<MeBean> beanBaseView) {
        this.beanBaseView = beanBaseView;
        meModel = new MeModel();
    }

    /**
     * Here progress is hidden before the view receives the data, the reverse of the order in the
     * home presenters.
     */
    @Override
    public void onSuccess(MeBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        beanBaseView.hideProgress();
        beanBaseView.showLoadFailMsg(e);
    }

    public void getIndex(String mobile) {
        beanBaseView.showProgress();
        meModel.MyIndex(mobile, this);

    }
}
