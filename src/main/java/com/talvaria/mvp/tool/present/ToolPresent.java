/*
 * Loads tool data for a generic BaseView. getTool shows progress and asks ToolModel, passing this
 * presenter as the listener. onSuccess and onFailure hide progress, then deliver the ToolBean or
 * the error to the view.
 */
package com.talvaria.mvp.tool.present;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.ToolBean;
import com.talvaria.mvp.tool.model.ToolModel;

public class ToolPresent implements OnLoadDataListListener<ToolBean> {
    BaseView<ToolBean> beanBaseView;
    ToolModel toolModel;

    public ToolPresent(BaseView<ToolBean> beanBaseView) {
        this.beanBaseView = beanBaseView;
        toolModel = new ToolModel();
    }

    @Override
    public void onSuccess(ToolBean toolBean) {
        /*如果网络返回成功，将会返回ToolBean json数据*/
        beanBaseView.hideProgress();
        beanBaseView.newDatas(toolBean);
    }

    @Override
    public void onFailure(Throwable e) {
        beanBaseView.hideProgress();
        beanBaseView.showLoadFailMsg(e);

    }
    public void getTool(String content){
        beanBaseView.showProgress();
        toolModel.getTool(content, this);
    }

}
