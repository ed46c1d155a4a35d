/*
 * Returns the app's own package name from any Context.
 */
package com.talvaria.util;

import android.content.Context;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
