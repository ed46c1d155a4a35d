package com.talvaria.mvp.file.present;

import com.talvaria.base.BaseView;
import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.BaseBean;
import com.talvaria.mvp.file.model.FileMode;

/**
 * Presenter around FileMode for any BaseView<BaseBean>. getFile shows progress, and either
 * callback hides it after passing the result or error on.
 */
public class FilePresent  implements OnLoadDataListListener<BaseBean>{

    BaseView<BaseBean> splashView;
    FileMode splashModel;

    public FilePresent
            (BaseView<BaseBean> splashView){
        this.splashView = splashView;
        splashModel = new FileMode();
    }

    @Override
    public void onSuccess(BaseBean bean) {
        splashView.newDatas(bean);
        splashView.hideProgress();
    }
    @Override
    public void onFailure( Throwable e) {
        splashView.showLoadFailMsg(e);
        splashView.hideProgress();
    }
    public void getFile(String api_name) {
        splashView.showProgress();
        splashModel.getFile(api_name,this);
    }
}
