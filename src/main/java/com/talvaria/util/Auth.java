package com.talvaria.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 语音合成的凭证, read from the application's meta-data in AndroidManifest.xml:
 * com.baidu.speech.APP_ID, com.baidu.speech.API_KEY and com.baidu.speech.SECRET_KEY are required,
 * com.baidu.speech.SN is optional.
 */
public class Auth {

    private static final String APP_ID = "com.baidu.speech.APP_ID";
    private static final String API_KEY = "com.baidu.speech.API_KEY";
    private static final String SECRET_KEY = "com.baidu.speech.SECRET_KEY";
    private static final String SN = "com.baidu.speech.SN";

    private static Auth instance;

    private String appId;
    private String appKey;
    private String secretKey;
    private String sn;

    private Auth(Bundle metaData) {
        appId = required(metaData, APP_ID);
        appKey = required(metaData, API_KEY);
        secretKey = required(metaData, SECRET_KEY);
        sn = value(metaData, SN);
    }

    /**
     * @throws AuthCheckException when a required meta-data entry is missing
     */
    public static synchronized Auth getInstance(Context context) {
        if (instance == null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                instance = new Auth(info.metaData);
            } catch (PackageManager.NameNotFoundException e) {
                throw new AuthCheckException("找不到应用信息:" + e.getMessage());
            }
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /** null when not given */
    public String getSn() {
        return sn;
    }

    private static String required(Bundle metaData, String name) {
        String value = value(metaData, name);
        if (value == null) {
            throw new AuthCheckException("AndroidManifest.xml 缺少 meta-data " + name);
        }
        return value;
    }

    /**
     * aapt stores a value that looks like a number as a number, so any type is read as text.
     */
    private static String value(Bundle metaData, String name) {
        Object value = metaData == null ? null : metaData.get(name);
        return value == null || value.toString().isEmpty() ? null : value.toString();
    }

    public static class AuthCheckException extends RuntimeException {
        public AuthCheckException(String message) {
            super(message);
        }
    }
}
