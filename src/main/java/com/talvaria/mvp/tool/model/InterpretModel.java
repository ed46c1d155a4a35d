/*
 * Sends the three interpret-screen requests through the HttpData singleton and routes each reply
 * to an IInterpretPresentImpl callback. Each method subscribes an anonymous rx Observer. Every
 * onNext value goes to the success callback for that request. Errors from all three requests share
 * the single onFailure callback. Completion is ignored, so the presenter only hears about data and
 * errors. The content string is passed through unchanged.
 */
package com.talvaria.mvp.tool.model;

import com.talvaria.bean.BaseBean;
import com.talvaria.bean.TranslaterListBean;
import com.talvaria.mvp.tool.present.IInterpretPresentImpl;
import com.talvaria.netdata.httpdata.HttpData;

import rx.Observer;

public class InterpretModel {
    public void getTranslateList(String content, IInterpretPresentImpl iInterpretPresent){
     HttpData.getInstance().getTranslateList(content, new Observer<TranslaterListBean>() {
         @Override
         public void onCompleted() {

         }

         @Override
         public void onError(Throwable e) {
             iInterpretPresent.onFailure(e);
         }

         @Override
         public void onNext(TranslaterListBean bean) {
             iInterpretPresent.onSuccess(bean);
         }
     });
    }
 /**
  * The star result goes to onFileStarSuccess rather than onSuccess, so its BaseBean stays apart
  * from the translation list data.
  */
 public void getFileStar(String content, IInterpretPresentImpl iInterpretPresent){
        HttpData.getInstance().getFileStar(content, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iInterpretPresent.onFailure(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                iInterpretPresent.onFileStarSuccess(bean);
            }
        });
 }
    public void getClear(String content, IInterpretPresentImpl iInterpretPresent){
        HttpData.getInstance().getClear(content, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iInterpretPresent.onFailure(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                iInterpretPresent.onClearSuccess(bean);
            }
        });
    }


}
