/*
 * Methods the interpret presenter calls: progress toggles, a failure message, and one result
 * method per request.
 */
package com.talvaria.mvp.tool.view;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.TranslaterListBean;

public interface InterpretView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg(Throwable e);
    void newDatas(TranslaterListBean listBean);
    void onFileStarSuccess(BaseBean baseBean);
    void onClearSuccess(BaseBean baseBean);

}
