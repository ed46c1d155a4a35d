package com.talvaria.mvp.file.view;

import com.talvaria.base.BaseView;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.UploadFileBean;

/**
 * View for one file entry; two extra callbacks receive UploadFileBean results.
 */
public interface FileDetailsView extends BaseView<FileBean.FileListBean> {
    void onSuccess1(UploadFileBean bean);
    void onSuccess2(UploadFileBean bean);
}
