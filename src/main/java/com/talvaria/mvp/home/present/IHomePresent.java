/*
 * Home presenter callback contract: HomeBean success and failure from the base listener, plus a
 * delete result.
 */
package com.talvaria.mvp.home.present;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.HomeBean;

public interface IHomePresent extends OnLoadDataListListener<HomeBean> {
    void DeleteNext(BaseBean bean);
}
