/*
 * Callbacks the interpret model uses to report results: one per request kind plus one shared
 * failure path.
 */
package com.talvaria.mvp.tool.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.TranslaterListBean;

public interface IInterpretPresentImpl {
    void onSuccess(TranslaterListBean listBean);
    void onFailure(Throwable e);
    void onFileStarSuccess(BaseBean baseBean);
    void onClearSuccess(BaseBean baseBean);

}
