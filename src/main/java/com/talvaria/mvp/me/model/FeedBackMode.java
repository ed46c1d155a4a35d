/*
 * Sends the mobile string through HttpData's feedback request and forwards the BaseBean response
 * to the listener's onSuccess, or the error to onFailure. onCompleted is ignored.
 */
package com.talvaria.mvp.me.model;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class FeedBackMode {
    public void getIndex(String mobile, final OnLoadDataListListener listener) {
        HttpData.getInstance().getFeedBack(mobile, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                listener.onSuccess(bean);
            }

        });

    }
}
