package com.talvaria.mvp.me.present;

import android.content.Context;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.mvp.me.model.FeedBackMode;

/**
 * Raw listener: onSuccess casts to BaseBean, which matches what FeedBackMode delivers.
 */
public class FeedBackPresentImpl implements OnLoadDataListListener {
    BaseView<BaseBean> splashView;
    FeedBackMode meModel;
    Context context;

    public FeedBackPresentImpl(BaseView<BaseBean> splashView, Context context) {
        this.splashView = splashView;
        meModel = new FeedBackMode();
        this.context = context;

    }

    @Override
    public void onSuccess(Object o) {
        splashView.newDatas((BaseBean) o);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        splashView.showLoadFailMsg(e);
        splashView.hideProgress();
    }

    /**
     * Progress is shown before the request and hidden in onSuccess or onFailure.
     */
    public void index(String mobile) {
        splashView.showProgress();
        meModel.getIndex(mobile, this);
    }
}
