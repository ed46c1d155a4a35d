/*
 * Opens a QQ chat with the given number through an mqqwpa deep link, and shows a tip when no
 * installed app handles that link.
 */
package com.talvaria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 联系客服
 */
public class CodeUtil {

    /**
     * 打开与该 QQ 号的会话；没有能打开它的应用时提示
     */
    public static void jumpToQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            // Throws ActivityNotFoundException when nothing handles the link, which the catch
            // turns into the tip.
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showTip("请先安装QQ");
        }
    }
}
