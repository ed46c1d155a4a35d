/*
 * Wraps two HttpData requests for the home screen and forwards each outcome to an IHomePresent.
 * Errors go to onFailure, a HomeBean goes to onSuccess, and a delete response goes to DeleteNext.
 */
package com.talvaria.mvp.home.model;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;
import com.talvaria.mvp.home.present.IHomePresent;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class HomeModel {

    /**
     * Only onNext and onError reach the listener. onCompleted is empty, so the listener hears only
     * of emitted items or an error.
     */
    public void getIndex(String mobile, final IHomePresent listener) {
        HttpData.getInstance().getHome(mobile, new Observer<HomeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(HomeBean bean) {
                listener.onSuccess(bean);
            }
        });

    }

    /**
     * Passes the mobile string to getDeleteFile. The result goes to DeleteNext, not onSuccess,
     * because IHomePresent's onSuccess takes a HomeBean.
     */
    public void getDelete(String mobile, final IHomePresent listener) {
        HttpData.getInstance().getDeleteFile(mobile, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                listener.DeleteNext(bean);

            }
        });

    }
}
