/*
 * Sends four HttpData requests (delete, rename, pin to top and the file list) and routes each
 * reply to its own callback on one IFileLibraryPresentImpl: DeleteNext, RenameNext, TopNext or
 * onSuccess. Every error from any of them goes to the shared onFailure, so the listener cannot
 * tell which operation failed. Each observer leaves onCompleted empty, so nothing is reported when
 * a stream ends, and all work happens in onNext or onError.
 */
package com.talvaria.mvp.file.model;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;
import com.talvaria.mvp.file.present.IFileLibraryPresentImpl;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class FileLibraryModel {
    //删除文稿
    public void getDelete(String f_id, final IFileLibraryPresentImpl listener) {
        HttpData.getInstance().getDeleteFile(f_id, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Delete replies go to DeleteNext, not onSuccess, because onSuccess takes only
                // FileBean list replies.
                listener.DeleteNext(baseBean);
            }
        });
    }
    //重命名文稿
    public void getReName(String f_id, final IFileLibraryPresentImpl listener) {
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
    //置顶文稿
    public void getFileTop(String f_id, final IFileLibraryPresentImpl listener) {
        HttpData.getInstance().getFileTop(f_id, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                listener.TopNext(baseBean);
            }
        });
    }
    /**
     * @method 用户要求总文稿
     * @param detector_lang
     * @param iFileLibraryPresent
     */
    public void getFileLibrary(String detector_lang, final IFileLibraryPresentImpl iFileLibraryPresent) {
        // The detector_lang string is passed on unchanged, and FileLibraryPresent.getFileLibrary
        // supplies its t_id here.
        HttpData.getInstance().getFileLibrary(detector_lang, new Observer<FileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iFileLibraryPresent.onFailure(e);
            }

            @Override
            public void onNext(FileBean fileBean) {
                // The whole FileBean goes to onSuccess, with no filtering in this class.
                iFileLibraryPresent.onSuccess(fileBean);
            }
        });
    }
}
