/*
 * Copies text to the system clipboard as plain text and confirms with a toast.
 */
package com.talvaria.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统功能
 */
public class SystemUtil {

    /**
     * 复制到剪贴板
     */
    public static void getCopy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showTip("已复制");
    }
}
