/*
 * Fetches the user's page data through HttpData's getMy request and passes the MeBean, or the
 * error, to the listener.
 */
package com.talvaria.mvp.me.model;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.MeBean;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class MeModel {
    /**
     * The listener is typed to MeBean, so the receiver needs no cast. onCompleted is left empty.
     */
    public void MyIndex(String mobile, final OnLoadDataListListener<MeBean> onLoadDataListListener) {
        HttpData.getInstance().getMy(mobile, new Observer<MeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onLoadDataListListener.onFailure(e);
            }

            @Override
            public void onNext(MeBean bean) {
                onLoadDataListListener.onSuccess(bean);
            }
        });
    }


}
