/*
 * Sends two HttpData requests on behalf of one IRedactTextImpl. The getRedactText reply goes to
 * onSuccess and the getReName reply goes to RenameNext, while errors from both reach the same
 * onFailure.
 */
package com.talvaria.mvp.file.model;

import com.talvaria.bean.BaseBean;
import com.talvaria.mvp.file.present.IRedactTextImpl;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class RedactTextModel {
    public void getRedactText(String t_id, final IRedactTextImpl iRedactText){
        HttpData.getInstance().getRedactText(t_id, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iRedactText.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iRedactText.onSuccess(baseBean);
            }
        });
    }
    public void getReName(String f_id, final IRedactTextImpl listener) {
        // Makes the same HttpData.getReName call as FileLibraryModel.getReName, but the reply
        // lands on IRedactTextImpl.RenameNext, so this listener never gets an onSuccess for a
        // rename.
        HttpData.getInstance().getReName(f_id, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                listener.RenameNext(baseBean);
            }
        });
    }
}
