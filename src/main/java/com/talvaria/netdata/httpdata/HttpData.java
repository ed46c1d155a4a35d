/*
 * Wraps a single Retrofit APIService in a lazily created singleton and gives one public method per
 * endpoint. Each method turns its params string into a JSON request body, calls the APIService
 * method of the same name, and hands the returned Observable to setSubscribe. setSubscribe is the
 * shared path: it unwraps BaseHttpResult, runs the call on the io scheduler and delivers to the
 * caller's Observer on the Android main thread. A server code that is not success becomes an
 * ApiException in onError. Callers must pass params that are already JSON text, for example from
 * ParamUtil.getParam.
 */
package com.talvaria.netdata.httpdata;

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
import com.talvaria.constant.Constant;
import com.talvaria.netdata.api.APIService;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求：APIService 的返回在 IO 线程请求，在主线程交给 Observer；
 * 外层 BaseHttpResult 拆掉，code 不是成功时交给 onError
 */
public class HttpData {

    /**
     * The media type of every request body, so each params string is sent as JSON exactly as
     * given; nothing here checks that it is valid JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Null until the first getInstance call, then the one shared instance for the process.
     */
    private static HttpData instance;
    private final APIService apiService;

    /**
     * Private so that instances come only from getInstance. The connect timeout is 15 s and the
     * read timeout is 60 s; when either is hit, the failure reaches the Observer's onError like
     * any other network error.
     */
    private HttpData() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Gson turns each response body into the BaseHttpResult type declared on APIService. The
        // RxJava adapter lets those methods return Observable, which setSubscribe chains on.
        // Retrofit rejects a base URL that does not end with '/'.
        apiService = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * clients.
     */
    public static synchronized HttpData getInstance() {
        if (instance == null) {
            instance = new HttpData();
        }
        return instance;
    }

    /**
     * 服务器返回的失败：code 与 msg
     */
    public static class ApiException extends RuntimeException {
        /**
         * The server's result code, kept beside the message so that onError can tell a server
         * refusal (an ApiException) from a network or parse error. The message is the server's
         * msg, which LoginActivity shows as a toast.
         */
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Sends params as the body without changing it.
     */
    private static RequestBody body(String params) {
        return RequestBody.create(JSON, params);
    }

    /**
     * The exception thrown inside map ends the stream and goes to onError, so onNext only ever
     * receives the data of successful results. subscribeOn(io) keeps the HTTP call off the main
     * thread; observeOn(mainThread) lets the Observer touch views. The Subscription is not
     * returned, so callers cannot unsubscribe.
     */
    private <T> void setSubscribe(Observable<BaseHttpResult<T>> observable, Observer<T> observer) {
        observable.map(new Func1<BaseHttpResult<T>, T>() {
                    @Override
                    public T call(BaseHttpResult<T> result) {
                        // For example, a result whose isSuccess() is false, with code c and msg m,
                        // becomes ApiException(c, m) in observer.onError; getData is then never
                        // read.
                        if (!result.isSuccess()) {
                            throw new ApiException(result.getCode(), result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Every method below has the same shape: params go to body, then to the APIService method of
     * the same name, then to setSubscribe. The Observer's type is the data type that this endpoint
     * returns inside BaseHttpResult.
     */
    public void getHome(String params, Observer<HomeBean> observer) {
        setSubscribe(apiService.getHome(body(params)), observer);
    }

    public void getDeleteFile(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getDeleteFile(body(params)), observer);
    }

    public void getSplash(String params, Observer<ActivateBean> observer) {
        setSubscribe(apiService.getSplash(body(params)), observer);
    }

    public void getFile(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getFile(body(params)), observer);
    }

    /**
     * The Observer receives a single FileBean.FileListBean, while getFileLibrary below delivers
     * the whole FileBean.
     */
    public void getFileDetails(String params, Observer<FileBean.FileListBean> observer) {
        setSubscribe(apiService.getFileDetails(body(params)), observer);
    }

    public void getFileOrText(String params, Observer<UploadFileBean> observer) {
        setSubscribe(apiService.getFileOrText(body(params)), observer);
    }

    public void getFileOrWhile(String params, Observer<UploadFileBean> observer) {
        setSubscribe(apiService.getFileOrWhile(body(params)), observer);
    }

    public void getReName(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getReName(body(params)), observer);
    }

    public void getFileTop(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getFileTop(body(params)), observer);
    }

    public void getFileLibrary(String params, Observer<FileBean> observer) {
        setSubscribe(apiService.getFileLibrary(body(params)), observer);
    }

    public void getRedactText(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getRedactText(body(params)), observer);
    }

    public void getFeedBack(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getFeedBack(body(params)), observer);
    }

    public void getFeedBackMsg(String params, Observer<FeedBackMsgBean> observer) {
        setSubscribe(apiService.getFeedBackMsg(body(params)), observer);
    }

    public void getMy(String params, Observer<MeBean> observer) {
        setSubscribe(apiService.getMy(body(params)), observer);
    }

    public void getMyVip(String params, Observer<VipBean> observer) {
        setSubscribe(apiService.getMyVip(body(params)), observer);
    }

    public void getPayVip(String params, Observer<PayVipBean> observer) {
        setSubscribe(apiService.getPayVip(body(params)), observer);
    }

    public void getTranslateList(String params, Observer<TranslaterListBean> observer) {
        setSubscribe(apiService.getTranslateList(body(params)), observer);
    }

    public void getFileStar(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getFileStar(body(params)), observer);
    }

    public void getClear(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getClear(body(params)), observer);
    }

    public void getTool(String params, Observer<ToolBean> observer) {
        setSubscribe(apiService.getTool(body(params)), observer);
    }

    public void getAdvertising(String params, Observer<AdvertisingBean> observer) {
        setSubscribe(apiService.getAdvertising(body(params)), observer);
    }

    public void getVisit(String params, Observer<VisitBean> observer) {
        setSubscribe(apiService.getVisit(body(params)), observer);
    }

    public void getPhoneImageList(String params, Observer<ImageFileBean> observer) {
        setSubscribe(apiService.getPhoneImageList(body(params)), observer);
    }

    public void getImageDiscern(String params, Observer<WordsBean> observer) {
        setSubscribe(apiService.getImageDiscern(body(params)), observer);
    }

    /**
     * Used by LoginActivity before getPhoneLogin: this one sends the code for a phone number, and
     * the login request then carries that phone and code.
     */
    public void getCode(String params, Observer<BaseBean> observer) {
        setSubscribe(apiService.getCode(body(params)), observer);
    }

    public void getPhoneLogin(String params, Observer<LoginBean> observer) {
        setSubscribe(apiService.getPhoneLogin(body(params)), observer);
    }

    public void getUpdateApp(String params, Observer<UpdateBean> observer) {
        setSubscribe(apiService.getUpdateApp(body(params)), observer);
    }
}
