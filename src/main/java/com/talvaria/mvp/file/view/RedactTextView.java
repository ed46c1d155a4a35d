/*
 * View contract that adds a rename-result callback to the BaseBean base view.
 */
package com.talvaria.mvp.file.view;

import com.talvaria.base.BaseView;
import com.talvaria.bean.BaseBean;

public interface RedactTextView extends BaseView<BaseBean> {
    void RenameNext(BaseBean bean);
}
