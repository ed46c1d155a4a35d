/*
 * Drives FileLibraryView through a FileLibraryModel it creates, and acts as that model's
 * IFileLibraryPresentImpl. Each of the four request methods shows progress and starts a model
 * call, and each callback passes the result to the view's matching method and then hides progress.
 * Progress is not counted, so if two requests overlap, the first reply or error hides it while the
 * other is still pending.
 */
package com.talvaria.mvp.file.present;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FileBean;
import com.talvaria.mvp.file.model.FileLibraryModel;
import com.talvaria.mvp.file.view.FileLibraryView;

public class FileLibraryPresent implements IFileLibraryPresentImpl {

    FileLibraryView fileLibraryView;
    FileLibraryModel fileLibraryModel;

    public FileLibraryPresent(FileLibraryView fileLibraryView) {
        this.fileLibraryView = fileLibraryView;
        fileLibraryModel=new FileLibraryModel();
    }

    @Override
    public void onSuccess(FileBean bean) {
        // The view gets the data before progress is hidden, and every callback in this class uses
        // that order.
        fileLibraryView.newDatas(bean);
        fileLibraryView.hideProgress();
    }

    @Override
    public void onFailure(Throwable e) {
        fileLibraryView.showLoadFailMsg(e);
        fileLibraryView.hideProgress();
    }

    @Override
    public void DeleteNext(BaseBean baseBean) {
        fileLibraryView.DeleteNext(baseBean);
        fileLibraryView.hideProgress();
    }

    @Override
    public void RenameNext(BaseBean baseBean) {
        fileLibraryView.RenameNext(baseBean);
        fileLibraryView.hideProgress();
    }

    @Override
    public void TopNext(BaseBean baseBean) {
        fileLibraryView.TopNext(baseBean);
        fileLibraryView.hideProgress();

    }

    public void getDelete(String f_id){
        fileLibraryView.showProgress();
        fileLibraryModel.getDelete(f_id,this);
    }
    public void getReName(String f_id){
        fileLibraryView.showProgress();
        fileLibraryModel.getReName(f_id,this);
    }
    public void getFileTop(String f_id){
        fileLibraryView.showProgress();
        fileLibraryModel.getFileTop(f_id,this);
    }
    /**
     * 获取用户文件列表
     */
    public void getFileLibrary(String t_id) {
        // The argument named t_id is what the model forwards as detector_lang.
        fileLibraryView.showProgress();
        fileLibraryModel.getFileLibrary(t_id,this);
    }
}
