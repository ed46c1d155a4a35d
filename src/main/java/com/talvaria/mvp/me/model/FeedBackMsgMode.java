/*
 * Fetches feedback messages from HttpData for a mobile string and hands the FeedBackMsgBean or the
 * error to the listener.
 */
package com.talvaria.mvp.me.model;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.FeedBackMsgBean;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class FeedBackMsgMode {
    /**
     * The listener type is raw, so onSuccess receives the bean as an Object and the presenter
     * casts it back.
     */
    public void getFeedBackMsg(String mobile, final OnLoadDataListListener listener) {
        HttpData.getInstance().getFeedBackMsg(mobile, new Observer<FeedBackMsgBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(FeedBackMsgBean bean) {
                listener.onSuccess(bean);
            }
        });
    }
}
