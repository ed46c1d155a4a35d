/*
 * Presenter for the feedback message list. index shows progress and calls FeedBackMsgMode, whose
 * callbacks push the FeedBackMsgBean or the error into the view and then hide progress.
 */
package com.talvaria.mvp.me.present;

import android.content.Context;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.FeedBackMsgBean;
import com.talvaria.mvp.me.model.FeedBackMsgMode;

public class FeedBackMsgPresentImpl implements OnLoadDataListListener {
    BaseView<FeedBackMsgBean> feedBackMsgView;
    FeedBackMsgMode feedBackMsgMode;
    Context context;

    public FeedBackMsgPresentImpl(BaseView<FeedBackMsgBean> feedBackMsgView, Context context) {
        this.feedBackMsgView = feedBackMsgView;
        feedBackMsgMode = new FeedBackMsgMode();
        this.context = context;

    }

    @Override
    public void onSuccess(Object o) {
        // The cast is needed because the raw listener delivers an Object; anything other than a
        // FeedBackMsgBean would throw ClassCastException.
        feedBackMsgView.newDatas((FeedBackMsgBean) o);
        feedBackMsgView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        feedBackMsgView.showLoadFailMsg(e);
        feedBackMsgView.hideProgress();
    }

    /**
     * Shows progress before the request so the callback's hideProgress always has something to
     * close.
     */
    public void index(String mobile) {
        feedBackMsgView.showProgress();
        feedBackMsgMode.getFeedBackMsg(mobile, this);
    }
}
