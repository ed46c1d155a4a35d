/*
 * Connects the interpret screen to its model. Each public request method shows progress on the
 * view, then starts the model call with this presenter as the callback target. Each callback hides
 * progress before handing the bean or error to the matching view method. The model is created in
 * the constructor, so one presenter owns one model and one view for its whole lifetime.
 */
package com.talvaria.mvp.tool.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.TranslaterListBean;
import com.talvaria.mvp.tool.model.InterpretModel;
import com.talvaria.mvp.tool.view.InterpretView;

public class InterpretPresent implements IInterpretPresentImpl {
    InterpretView interpretView;
    InterpretModel interpretModel;

    public InterpretPresent(InterpretView interpretView) {
        this.interpretView = interpretView;
        interpretModel = new InterpretModel();
    }

    @Override
    public void onFileStarSuccess(BaseBean baseBean) {
        interpretView.hideProgress();
        interpretView.onFileStarSuccess(baseBean);
    }

    @Override
    public void onClearSuccess(BaseBean baseBean) {
        interpretView.hideProgress();
        interpretView.onClearSuccess(baseBean);
    }

    @Override
    public void onSuccess(TranslaterListBean listBean) {
        interpretView.hideProgress();
        interpretView.newDatas(listBean);
    }

    @Override
    public void onFailure(Throwable e) {
        interpretView.hideProgress();
        interpretView.showLoadFailMsg(e);
    }
    public void getTranslateList(String content){
        interpretView.showProgress();
        interpretModel.getTranslateList(content, this);
    }
    public void getFileStar(String content){
        interpretView.showProgress();
        interpretModel.getFileStar(content, this);
    }
    public void getClear(String content){
        interpretView.showProgress();
        interpretModel.getClear(content, this);
    }


}
