/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: what a native ad load reports.
 */
package com.zhkg.yuntu.listener;

import com.zhkg.yuntu.domain.YunTuError;

public interface YunTuNativeAdLoadListener {
    void onFeedAdLoad(String adUnitId);

    void onError(YunTuError yunTuError, String msg);
}
