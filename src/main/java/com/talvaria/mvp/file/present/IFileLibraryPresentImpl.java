/*
 * Callbacks that FileLibraryModel reports to: onSuccess for the file list, one method per file
 * operation, and onFailure for every error.
 */
package com.talvaria.mvp.file.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;

public interface IFileLibraryPresentImpl {

    void onSuccess(FileBean fileBean);

    void onFailure(Throwable e);

    /**
     * 删除文稿
     */
    void DeleteNext(BaseBean baseBean);

    /**
     * 重命名文稿
     */
    void RenameNext(BaseBean baseBean);
    /**
     * 文稿置顶
     */
    void TopNext(BaseBean baseBean);

}
