/*
 * Sends one HttpData.getFile request for api_name and forwards the result to an
 * OnLoadDataListListener: each BaseBean goes to onSuccess and any error goes to onFailure.
 */
package com.talvaria.mvp.file.model;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class FileMode {
    public void getFile(String api_name,
                           final OnLoadDataListListener listener) {
        HttpData.getInstance().getFile(api_name,
                new Observer<BaseBean>() {
                    // Nothing is signalled on completion, so a listener that hides progress must
                    // do it in onSuccess or onFailure, as FilePresent does.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        listener.onSuccess(baseBean);
                    }
                });
    }


}
