package com.talvaria.mvp.file.model;

import com.talvaria.bean.FileBean;
import com.talvaria.bean.UploadFileBean;
import com.talvaria.mvp.me.present.IFileDetailsPresentImpl;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

/**
 * Wraps three HttpData requests and sends each reply to a different callback of the same
 * IFileDetailsPresentImpl: onSuccess, onFileOrTextSuccess or onFileOrWhileSuccess. Every error
 * goes to onFailure.
 */
public class FileDetailsModel {

    public void getFileDetails(String file_id,final IFileDetailsPresentImpl onLoadDataListListener){
        HttpData.getInstance().getFileDetails(file_id, new Observer<FileBean.FileListBean>() {
            // Completion is not forwarded, so a stream that ends without onNext produces no
            // callback.
            @Override
            public void onCompleted() {

           }

            @Override
            public void onError(Throwable e) {

                onLoadDataListListener.onFailure(e);
            }

            @Override
            public void onNext(FileBean.FileListBean bean) {
                onLoadDataListListener.onSuccess(bean);
            }
        });
    }

    public void getFileOrText(String t_id,IFileDetailsPresentImpl iFileDetailsPresent) {
        HttpData.getInstance().getFileOrText(t_id, new Observer<UploadFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iFileDetailsPresent.onFailure(e);
            }

            @Override
            public void onNext(UploadFileBean bean) {
                iFileDetailsPresent.onFileOrTextSuccess(bean);
            }
        });
    }

    /**
     * Same request shape as getFileOrText, but the bean goes to onFileOrWhileSuccess, which lets
     * the presenter tell the two replies apart.
     */
    public void getFileOrWhile(String t_id, IFileDetailsPresentImpl iFileDetailsPresent) {
        HttpData.getInstance().getFileOrWhile(t_id, new Observer<UploadFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iFileDetailsPresent.onFailure(e);
            }

            @Override
            public void onNext(UploadFileBean bean) {
                iFileDetailsPresent.onFileOrWhileSuccess(bean);
            }
        });
    }
}
