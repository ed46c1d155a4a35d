/*
 * Home screen view: the base view for HomeBean plus a callback for delete results.
 */
package com.talvaria.mvp.home.view;

import com.talvaria.base.BaseView;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;

public interface HomView extends BaseView<HomeBean> {
    void DeleteNext(BaseBean bean);
}
