/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: what an interstitial ad reports.
 */
package com.zhkg.yuntu.listener;

import com.zhkg.yuntu.domain.YunTuError;

public interface YunTuSdkInterstitialListener {
    void onInterstitialAdClicked();

    void onInterstitialAdClosed();

    void onInterstitialAdPlayError(YunTuError error, String msg);

    void onInterstitialAdLoadError(YunTuError error, String msg);

    void onInterstitialAdLoadSuccess(String unitId);

    void onInterstitialAdPlayEnd();

    void onInterstitialAdPlayStart();
}
