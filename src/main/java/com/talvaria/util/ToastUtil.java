/*
 * Shows a short toast from any thread by posting to the main looper, using the application
 * instance as the context so no activity is held.
 */
package com.talvaria.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvaria.base.MyApplication;

/**
 * 提示，任何线程都可调用
 */
public class ToastUtil {

    public static void showTip(final String msg) {
        // Posting to the main looper means even a call from the main thread shows the toast only
        // after the current work on that thread ends.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
