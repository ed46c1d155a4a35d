/*
 * Sits between FileDetailsView and a FileDetailsModel it builds itself, and passes itself to the
 * model as the callback target. Each request method shows progress before starting the model call,
 * and each callback hides it, so progress stays visible until a reply or error arrives. The three
 * requests share one onFailure, so the view handles an error the same way whichever call failed.
 */
package com.talvaria.mvp.file.present;

import com.talvaria.bean.FileBean;
import com.talvaria.bean.UploadFileBean;
import com.talvaria.mvp.file.model.FileDetailsModel;
import com.talvaria.mvp.file.view.FileDetailsView;
import com.talvaria.mvp.me.present.IFileDetailsPresentImpl;

public class FileDetailsPresent implements IFileDetailsPresentImpl{
    FileDetailsView fileDetailsView;
    FileDetailsModel fileDetailsModel;
    public FileDetailsPresent(FileDetailsView fileDetailsView){
        this.fileDetailsView=fileDetailsView;
        fileDetailsModel=new FileDetailsModel();
    }
    @Override
    public void onSuccess(FileBean.FileListBean bean) {
        // Progress is hidden before the data is handed over, while FileLibraryPresent does the
        // reverse.
        fileDetailsView.hideProgress();
        fileDetailsView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        fileDetailsView.showLoadFailMsg(e);
        fileDetailsView.hideProgress();
    }
    public void getFileDetails(String t_id){
        fileDetailsView.showProgress();
        fileDetailsModel.getFileDetails(t_id,this);
    }
    public void getFileOrText(String t_id){
        fileDetailsView.showProgress();
        fileDetailsModel.getFileOrText(t_id,this);
    }

    public void getFileOrWhile(String t_id) {
        fileDetailsView.showProgress();
        fileDetailsModel.getFileOrWhile(t_id,this);
    }

    @Override
    public void onFileOrTextSuccess(UploadFileBean bean) {
        fileDetailsView.hideProgress();
        fileDetailsView.onFileOrTextSuccess(bean);
    }

    @Override
    public void onFileOrWhileSuccess(UploadFileBean bean) {
        fileDetailsView.hideProgress();
        fileDetailsView.onFileOrWhileSuccess(bean);
    }
}
