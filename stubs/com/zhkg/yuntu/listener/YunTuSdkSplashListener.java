/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: what a splash ad reports.
 */
package com.zhkg.yuntu.listener;

import com.zhkg.yuntu.domain.YunTuError;

public interface YunTuSdkSplashListener {
    void onSplashAdSuccessPresent();

    void onSplashAdFailToLoad(YunTuError error, String msg);

    void onSplashAdSuccessLoad(String msg);

    void onSplashClosed();

    void onSplashAdClicked();
}
