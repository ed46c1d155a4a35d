/*
 * Presenter callback contract for file details: base success and failure typed to
 * FileBean.FileListBean, plus two UploadFileBean callbacks matching FileDetailsView.
 */
package com.talvaria.mvp.me.present;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.UploadFileBean;

public interface IFileDetailsPresentImpl extends OnLoadDataListListener<FileBean.FileListBean> {
    void onFileOrTextSuccess(UploadFileBean bean);
    void onFileOrWhileSuccess(UploadFileBean bean);
}
