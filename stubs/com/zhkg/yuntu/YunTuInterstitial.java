/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here: an
 * interstitial ad. It loads only once the SDK is initialised; shown, it covers the activity with a
 * placeholder, plays to its end and closes.
 */
package com.zhkg.yuntu;

import android.app.Activity;
import android.app.Dialog;

import com.zhkg.yuntu.listener.YunTuSdkInterstitialListener;
import com.zhkg.yuntu.req.InterstitialYunTuRequest;

public class YunTuInterstitial {
    private final InterstitialYunTuRequest request;
    private final YunTuSdkInterstitialListener listener;
    private boolean ready;

    public YunTuInterstitial(Activity activity, InterstitialYunTuRequest request,
                             YunTuSdkInterstitialListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        YunTuSdk.load(error -> listener.onInterstitialAdLoadError(error, error.msg), () -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.getAdUnitId());
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, String scenario) {
        ready = false;
        Dialog ad = YunTuSdk.showFullScreen(activity);
        listener.onInterstitialAdPlayStart();
        YunTuSdk.post(() -> {
            listener.onInterstitialAdPlayEnd();
            ad.dismiss();
            listener.onInterstitialAdClosed();
        });
    }
}
