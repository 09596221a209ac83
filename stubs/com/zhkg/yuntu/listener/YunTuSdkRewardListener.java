/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: what a reward video ad reports.
 */
package com.zhkg.yuntu.listener;

import com.zhkg.yuntu.AdRewardVerify;
import com.zhkg.yuntu.domain.YunTuError;

public interface YunTuSdkRewardListener {
    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onVideoAdPlayError(YunTuError error, String msg);

    void onVideoAdLoadError(YunTuError error, String msg);

    void onVideoAdClosed();

    void onVideoAdLoadSuccess(String msg);

    void onVideoAdClicked();

    void onVideoRewarded(String unitId, AdRewardVerify verify);
}
