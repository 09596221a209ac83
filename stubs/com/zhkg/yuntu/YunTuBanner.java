/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here: a banner ad.
 * It loads only once the SDK is initialised; shown, it is a placeholder in the container, and a tap
 * on it closes it.
 */
package com.zhkg.yuntu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zhkg.yuntu.listener.YunTuSdkBannerListener;
import com.zhkg.yuntu.req.BannerYunTuRequest;

public class YunTuBanner {
    private final Activity activity;
    private final YunTuSdkBannerListener listener;
    private boolean ready;

    public YunTuBanner(Activity activity, YunTuSdkBannerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadBannerAd(BannerYunTuRequest request) {
        YunTuSdk.load(error -> listener.onAdLoadError(error, error.msg), () -> {
            ready = true;
            listener.onAdLoadSuccess(request.getAdUnitId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showBannerAd(ViewGroup container) {
        View ad = YunTuSdk.placeholder(activity, "广告 ×");
        ad.setOnClickListener(v -> listener.onAdClosed());
        container.addView(ad);
        listener.onAdShown();
    }
}
