/*
 * Mutable static settings: the backend base address, which must end in a slash, and four
 * share-platform keys; since none are final, any class can reassign them at runtime.
 */
package com.talvaria.constant;

/**
 * 常量
 */
public class Constant {
    /**
     * 后台地址（以 / 结尾）
     */
    public static String BASE_URL = "http://localhost:9653/";
    /**
     * 分享用的 QQ、微信参数，首页数据返回非空值时替换
     */
    public static String QQ_APP_ID = "";
    public static String QQ_SERECET = "";
    public static String WX_APP_ID = "";
    public static String WX_SERECET = "";
}
