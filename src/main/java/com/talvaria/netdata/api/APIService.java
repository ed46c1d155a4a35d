/*
 * Retrofit declaration of the app's backend endpoints. Every method is a POST whose relative path
 * is resolved against the base URL of the Retrofit instance. Each method returns an rx Observable
 * of BaseHttpResult wrapping the payload bean, so an RxJava 1 call adapter must be registered when
 * the service is created. Every method except PhotoUpload sends a prebuilt RequestBody as the raw
 * request body, so the caller decides its content type and encoding. PhotoUpload instead sends a
 * multipart request with one part per map entry.
 */
package com.talvaria.netdata.api;

import com.talvaria.base.BaseHttpResult;
import com.talvaria.bean.ActivateBean;
import com.talvaria.bean.AdvertisingBean;
import com.talvaria.bean.BaseBean;
import com.talvaria.bean.FeedBackMsgBean;
import com.talvaria.bean.FileBean;
import com.talvaria.bean.HomeBean;
import com.talvaria.bean.ImageFileBean;
import com.talvaria.bean.LoginBean;
import com.talvaria.bean.MeBean;
import com.talvaria.bean.PayVipBean;
import com.talvaria.bean.ToolBean;
import com.talvaria.bean.TranslaterListBean;
import com.talvaria.bean.UpdateBean;
import com.talvaria.bean.UploadFileBean;
import com.talvaria.bean.VipBean;
import com.talvaria.bean.VisitBean;
import com.talvaria.bean.WordsBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Calls are lazy: with Retrofit's RxJava adapter nothing is sent until the returned Observable is
 * subscribed, and each subscription issues a new request. In PhotoUpload the part names come from
 * the map keys, so a field missing from the map is simply not sent. getFileDetails decodes its
 * response as the nested FileBean.FileListBean, not FileBean, so that reply is read as a single
 * list entry. Renaming a path here changes only the URL, not the method name the callers use.
 */
public interface APIService {
    //账号登录
    @POST("api/account/login")
    Observable<BaseHttpResult<LoginBean>> Login(@Body RequestBody requestBody);
    //默认域名加/api/登录
    @POST("api/login")
    Observable<BaseHttpResult<LoginBean>> getLogin(@Body RequestBody requestBody);
    //文件上传
    @Multipart
    @POST("upload/file")
    Observable<BaseHttpResult<BaseBean>> PhotoUpload(@PartMap Map<String, RequestBody> params);
    //获取首页列表接口
    @POST("api/index")
    Observable<BaseHttpResult<HomeBean>> getHome(@Body RequestBody requestBody);
//获取试用时长接口
    @POST("api/user/visit")
    Observable<BaseHttpResult<VisitBean>> getVisit(@Body RequestBody requestBody);
//获取验证码
    @POST("api/get/smsCode")
    Observable<BaseHttpResult<BaseBean>> getCode(@Body RequestBody requestBody);
 //手机登录
    @POST("api/telphone/login")
    Observable<BaseHttpResult<LoginBean>> getPhoneLogin(@Body RequestBody requestBody);
    // 获取启动页接口
    @POST("api/activate")
    Observable<BaseHttpResult<ActivateBean>> getSplash(@Body RequestBody requestBody);
    //项目广告接口
    @POST("api/ad/get")
    Observable<BaseHttpResult<AdvertisingBean>> getAdvertising(@Body RequestBody requestBody);
    //获取版本反馈接口
    @POST("api/feedback")
    Observable<BaseHttpResult<BaseBean>> getFeedBack(@Body RequestBody requestBody);
    //获取反馈消息接口
    @POST("api/feedback/msg")
    Observable<BaseHttpResult<FeedBackMsgBean>> getFeedBackMsg(@Body RequestBody requestBody);
    //获取图片识别文字接口
    @POST("api/image/discern")
    Observable<BaseHttpResult<WordsBean>> getImageDiscern(@Body RequestBody requestBody);
    //获取更新版本信息接口
    @POST("api/version/set")
    Observable<BaseHttpResult<UpdateBean>> getUpdateApp(@Body RequestBody requestBody);
   //获取文件接口
    @POST("api/add/file")
    Observable<BaseHttpResult<BaseBean>> getFile(@Body RequestBody requestBody);
    //获取上传文件存储地址
    @POST("api/file/trans")
    Observable<BaseHttpResult<UploadFileBean>> getFileOrText(@Body RequestBody requestBody);
    //查看文件转化状态
    @POST("api/file/trans/result")
    Observable<BaseHttpResult<UploadFileBean>> getFileOrWhile(@Body RequestBody requestBody);
    //获取我的文件库列表
    @POST("api/file/library")
    Observable<BaseHttpResult<FileBean>> getFileLibrary(@Body RequestBody requestBody);
    //文件详情接口
    @POST("api/file/detail")
    Observable<BaseHttpResult<FileBean.FileListBean>> getFileDetails(@Body RequestBody requestBody);
    //文件置顶接口
    @POST("api/file/top")
    Observable<BaseHttpResult<BaseBean>> getFileTop(@Body RequestBody requestBody);
    //文件收藏接口
    @POST("api/file/star")
    Observable<BaseHttpResult<BaseBean>> getFileStar(@Body RequestBody requestBody);
    //编辑文本接口
    @POST("api/file/edit")
    Observable<BaseHttpResult<BaseBean>> getRedactText(@Body RequestBody requestBody);
    //删除文本接口
    @POST("api/delete/file")
    Observable<BaseHttpResult<BaseBean>> getDeleteFile(@Body RequestBody requestBody);
    //重命名文件接口
    @POST("api/update/fileName")
    Observable<BaseHttpResult<BaseBean>> getReName(@Body RequestBody requestBody);
    //清除文件的接口
    @POST("api/file/clear")
    Observable<BaseHttpResult<BaseBean>> getClear(@Body RequestBody requestBody);
    //拍照识字列表接口
    @POST("api/image/literacy")
    Observable<BaseHttpResult<ImageFileBean>> getPhoneImageList(@Body RequestBody requestBody);
    //文件转写的翻译列表
    @POST("api/file/translate")
    Observable<BaseHttpResult<TranslaterListBean>> getTranslateList(@Body RequestBody requestBody);
    //获取充值vip列表
    @POST("api/recharge")
    Observable<BaseHttpResult<VipBean>> getMyVip(@Body RequestBody requestBody);
    //我的中心界面接口
    @POST("api/personal/index")
    Observable<BaseHttpResult<MeBean>> getMy(@Body RequestBody requestBody);
    //获取支付列表接口
    @POST("api/pay")
    Observable<BaseHttpResult<PayVipBean>> getPayVip(@Body RequestBody requestBody);
    //获取工具的接口
    @POST("api/tool")
    Observable<BaseHttpResult<ToolBean>> getTool(@Body RequestBody requestBody);
}
