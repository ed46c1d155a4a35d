/*
 * Requests splash data from HttpData for a mobile string and relays the ActivateBean to the
 * listener's onSuccess, or the error to onFailure.
 */
package com.talvaria.mvp.home.model;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.ActivateBean;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class SplashModel {

    /**
     * The listener is a raw OnLoadDataListListener, so onSuccess receives the bean as an Object
     * and the receiver must cast it.
     */
    public void login(String mobile, final OnLoadDataListListener listener) {
        HttpData.getInstance().getSplash(mobile, new Observer<ActivateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(ActivateBean bean) {
                listener.onSuccess(bean);

            }
        });


    }
}
