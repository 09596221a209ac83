/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here: a reward video
 * ad. It loads only once the SDK is initialised; shown, it covers the activity with a placeholder,
 * plays to its end, grants the reward and closes.
 */
package com.zhkg.yuntu;

import android.app.Activity;
import android.app.Dialog;

import com.zhkg.yuntu.listener.YunTuSdkRewardListener;
import com.zhkg.yuntu.req.RewardYunTuRequest;

public class YunTuReward {
    private final Activity activity;
    private final RewardYunTuRequest request;
    private final YunTuSdkRewardListener listener;
    private boolean ready;

    public YunTuReward(Activity activity, RewardYunTuRequest request, YunTuSdkRewardListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadRewardAd() {
        YunTuSdk.load(error -> listener.onVideoAdLoadError(error, error.msg), () -> {
            ready = true;
            listener.onVideoAdLoadSuccess(request.getAdUnitId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String scenario) {
        ready = false;
        Dialog ad = YunTuSdk.showFullScreen(activity);
        listener.onVideoAdPlayStart();
        YunTuSdk.post(() -> {
            listener.onVideoAdPlayEnd();
            listener.onVideoRewarded(request.getAdUnitId(), new AdRewardVerify());
            ad.dismiss();
            listener.onVideoAdClosed();
        });
    }
}
