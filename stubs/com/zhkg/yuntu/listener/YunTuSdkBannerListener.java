/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: what a banner ad reports.
 */
package com.zhkg.yuntu.listener;

import com.zhkg.yuntu.domain.YunTuError;

public interface YunTuSdkBannerListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdLoadError(YunTuError error, String msg);

    void onAdLoadSuccess(String unitId);

    void onAdAutoRefreshFail(YunTuError error, String msg);

    void onAdAutoRefreshed();
}
