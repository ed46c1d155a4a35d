package com.talvaria.pangolin;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.pangolin.ads.BannerAdLoader;
import com.talvaria.util.LogUtil;

/**
 * 穿山甲横幅广告: asks for the banner of codeId and shows it in the container; without an ad the
 * container is hidden.
 */
public class PangolinBanner {

    private static final String TAG = "PangolinBanner";

    /**
     * @param activity not needed by the ad service stand-in
     * @param index    the caller's banner slot (0); one banner is loaded whatever it is
     */
    public PangolinBanner(Activity activity, int index, final FrameLayout container, String codeId) {
        BannerAdLoader.load(codeId, new BannerAdLoader.Callback() {
            @Override
            public void onAd(View ad) {
                container.removeAllViews();
                container.addView(ad);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAd(String reason) {
                LogUtil.d(TAG, "没有广告:" + reason);
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }
}
