/*
 * Presenter for submitting feedback. index shows progress and calls FeedBackMode, which answers
 * through onSuccess or onFailure; both update the view and hide progress.
 */
package com.talvaria.mvp.me.present;

import android.content.Context;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.mvp.me.model.FeedBackMode;

public class FeedBackPresentImpl implements OnLoadDataListListener {
    BaseView<BaseBean> feedBackView;
    FeedBackMode feedBackMode;
    Context context;

    public FeedBackPresentImpl(BaseView<BaseBean> feedBackView, Context context) {
        this.feedBackView = feedBackView;
        feedBackMode = new FeedBackMode();
        this.context = context;

    }

    @Override
    public void onSuccess(Object o) {
        // The raw listener delivers an Object, so the response is cast to BaseBean before it
        // reaches the view.
        feedBackView.newDatas((BaseBean) o);
        feedBackView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        feedBackView.showLoadFailMsg(e);
        feedBackView.hideProgress();
    }

    public void index(String mobile) {
        feedBackView.showProgress();
        feedBackMode.getIndex(mobile, this);
    }
}
