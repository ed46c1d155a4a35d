/*
 * Application subclass that stores itself in a static field during onCreate and holds app-wide
 * static values that any class can read or write.
 */
package com.talvaria.base;

import android.app.Application;

import com.talvaria.bean.ActivateBean;

/**
 * 全局状态
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * 当前用户是否会员，首页数据返回时更新
     */
    public static boolean IsVip;
    /**
     * 客服QQ
     */
    public static String QQService;
    /**
     * 分享链接
     */
    public static String shareUrl;
    /**
     * 启动页返回的开关
     */
    public static ActivateBean userBean = new ActivateBean();

    /**
     * Returns null until the Application's onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
