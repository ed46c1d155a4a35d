/*
 * Fetches tool data through the HttpData singleton and passes it to an OnLoadDataListListener:
 * each emitted ToolBean goes to onSuccess, any error goes to onFailure, and completion is ignored.
 */
package com.talvaria.mvp.tool.model;

import com.talvaria.base.OnLoadDataListListener;
import com.talvaria.bean.ToolBean;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class ToolModel {

 public void getTool(String content, OnLoadDataListListener<ToolBean> onLoadDataListListener){

     HttpData.getInstance().getTool(content, new Observer<ToolBean>() {
         @Override
         public void onCompleted() {

         }

         @Override
         public void onError(Throwable e) {
             onLoadDataListListener.onFailure(e);
         }

         @Override
         public void onNext(ToolBean bean) {
             onLoadDataListListener.onSuccess(bean);
         }
     });
 }


}
