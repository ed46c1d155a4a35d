/*
 * Generic presenter for a BaseView of BaseBean. getFile shows progress and asks FileMode for
 * api_name, and the reply or error comes back here, goes to the view, and then progress is hidden.
 */
package com.talvaria.mvp.file.present;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.mvp.file.model.FileMode;

public class FilePresent  implements OnLoadDataListListener<BaseBean>{

    BaseView<BaseBean> fileView;
    FileMode fileMode;

    public FilePresent
            (BaseView<BaseBean> fileView){
        this.fileView = fileView;
        fileMode = new FileMode();
    }

    @Override
    public void onSuccess(BaseBean bean) {
        fileView.newDatas(bean);
        fileView.hideProgress();
    }
    @Override
    public void onFailure( Throwable e) {
        // The error message is shown before progress is hidden.
        fileView.showLoadFailMsg(e);
        fileView.hideProgress();
    }
    public void getFile(String api_name) {
        fileView.showProgress();
        fileMode.getFile(api_name,this);
    }
}
