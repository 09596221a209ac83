/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here: a splash
 * ad. It loads only once the SDK is initialised, shows a placeholder in the container, and then
 * closes; unless the request disables auto-hide, the placeholder leaves the container on close.
 */
package com.zhkg.yuntu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zhkg.yuntu.listener.YunTuSdkSplashListener;
import com.zhkg.yuntu.req.SplashYunTuRequest;

public class YunTuSplash {
    private final Activity activity;
    private final SplashYunTuRequest request;
    private final YunTuSdkSplashListener listener;

    public YunTuSplash(Activity activity, SplashYunTuRequest request, YunTuSdkSplashListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        YunTuSdk.load(error -> listener.onSplashAdFailToLoad(error, error.msg), () -> {
            listener.onSplashAdSuccessLoad(request.getAdUnitId());
            View ad = YunTuSdk.placeholder(activity, "广告");
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onSplashAdSuccessPresent();
            YunTuSdk.post(() -> {
                if (!request.isDisableAutoHideAd()) {
                    container.removeView(ad);
                }
                listener.onSplashClosed();
            });
        });
    }
}
