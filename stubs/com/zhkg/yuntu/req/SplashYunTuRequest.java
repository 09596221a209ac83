/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: a splash ad request; unless auto-hide is disabled, the ad leaves its container when it closes.
 */
package com.zhkg.yuntu.req;

import java.util.Map;

public class SplashYunTuRequest extends YunTuRequest {
    private boolean disableAutoHideAd;

    public SplashYunTuRequest(String adUnitId, String userId, Map<String, Object> customData) {
        super(adUnitId);
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
