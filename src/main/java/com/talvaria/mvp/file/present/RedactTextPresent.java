/*
 * Presenter for RedactTextView that creates its own RedactTextModel and serves as that model's
 * IRedactTextImpl. getRedactText and getReName each show progress, and every callback hides
 * progress before passing the result or error to the view.
 */
package com.talvaria.mvp.file.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.mvp.file.model.RedactTextModel;
import com.talvaria.mvp.file.view.RedactTextView;

public class RedactTextPresent implements IRedactTextImpl {
    RedactTextView redactTextView;
    RedactTextModel redactTextModel;
    public RedactTextPresent(RedactTextView redactTextView){
        this.redactTextView=redactTextView;
        redactTextModel=new RedactTextModel();
    }

    @Override
    public void RenameNext(BaseBean baseBean) {
        // Progress is hidden first here, unlike FileLibraryPresent, which updates the view before
        // hiding.
        redactTextView.hideProgress();
        redactTextView.RenameNext(baseBean);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        redactTextView.hideProgress();
        redactTextView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        redactTextView.hideProgress();
        redactTextView.showLoadFailMsg(e);
    }
    public void getRedactText(String t_id){
        redactTextView.showProgress();
        redactTextModel.getRedactText(t_id,this);
    }
    public void getReName(String f_id) {
        redactTextView.showProgress();
        redactTextModel.getReName(f_id,this);
    }
}
