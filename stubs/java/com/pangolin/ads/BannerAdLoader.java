// Plain stand-in for the Pangolin ad service (the service and its SDK cannot be had here): there is
// no ad inventory, so every request for a banner answers "no ad".
package com.pangolin.ads;

import android.view.View;

/**
 * Loads a banner ad by its code id.
 */
public class BannerAdLoader {

    public interface Callback {
        /** ad: a view showing the ad */
        void onAd(View ad);

        void onNoAd(String reason);
    }

    /**
     * Answers through callback, before returning.
     */
    public static void load(String codeId, Callback callback) {
        callback.onNoAd("no ad for " + codeId);
    }
}
