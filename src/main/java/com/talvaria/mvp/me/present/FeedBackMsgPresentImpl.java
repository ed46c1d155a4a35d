package com.talvaria.mvp.me.present;

import android.content.Context;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.FeedBackMsgBean;
import com.talvaria.mvp.me.model.FeedBackMsgMode;

/**
 * Raw listener: onSuccess casts to FeedBackMsgBean, which holds only while FeedBackMsgMode is the
 * one calling it.
 */
public class FeedBackMsgPresentImpl implements OnLoadDataListListener {
    BaseView<FeedBackMsgBean> splashView;
    FeedBackMsgMode meModel;
    Context context;

    public FeedBackMsgPresentImpl(BaseView<FeedBackMsgBean> splashView, Context context) {
        this.splashView = splashView;
        meModel = new FeedBackMsgMode();
        this.context = context;

    }

    @Override
    public void onSuccess(Object o) {
        splashView.newDatas((FeedBackMsgBean) o);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        splashView.showLoadFailMsg(e);
        splashView.hideProgress();
    }

    /**
     * Shows progress first; either callback hides it once the request ends.
     */
    public void index(String mobile) {
        splashView.showProgress();
        meModel.getFeedBackMsg(mobile, this);
    }
}
