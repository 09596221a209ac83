/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: a interstitial ad request.
 */
package com.zhkg.yuntu.req;

import java.util.Map;

public class InterstitialYunTuRequest extends YunTuRequest {

    public InterstitialYunTuRequest(String adUnitId, String userId, Map<String, Object> customData) {
        super(adUnitId);
    }
}
