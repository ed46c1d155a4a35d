/*
 * Adds a rename callback to the generic BaseBean success and failure callbacks.
 */
package com.talvaria.mvp.file.present;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;

public interface IRedactTextImpl extends OnLoadDataListListener<BaseBean> {

    /**
     * 重命名文稿
     */
    void RenameNext(BaseBean baseBean);
}
