package com.talvaria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 去应用市场评分
 */
public class GoToScoreUtils {

    /**
     * marketPkg 为空时由系统选择应用市场；没有应用市场时提示
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            // With marketPkg set, only that market may open the link; if it isn't installed,
            // startActivity throws and the tip is shown.
            intent.setPackage(marketPkg);
        }
        // NEW_TASK lets a non-activity Context, such as the application, start the market.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showTip("请先安装应用市场");
        }
    }
}
