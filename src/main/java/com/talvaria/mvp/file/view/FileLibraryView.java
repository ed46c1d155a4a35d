/*
 * Callbacks a file library screen implements: new FileBean data, progress toggles, load errors,
 * and rename, delete and top results as BaseBean.
 */
package com.talvaria.mvp.file.view;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;

public interface FileLibraryView {
    void newDatas(FileBean bean);

    void showProgress();

    void hideProgress();

    void showLoadFailMsg(Throwable e);

    void RenameNext(BaseBean bean);

    void DeleteNext(BaseBean bean);

    void TopNext(BaseBean bean);
}
