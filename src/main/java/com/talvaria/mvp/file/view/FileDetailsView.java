/*
 * View contract for a file details screen: it receives a file list entry as data, plus two
 * upload-result callbacks.
 */
package com.talvaria.mvp.file.view;

import com.talvaria.base.BaseView;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.UploadFileBean;

public interface FileDetailsView extends BaseView<FileBean.FileListBean> {
    void onFileOrTextSuccess(UploadFileBean bean);
    void onFileOrWhileSuccess(UploadFileBean bean);
}
