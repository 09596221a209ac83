/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: a banner ad request.
 */
package com.zhkg.yuntu.req;

import java.util.Map;

public class BannerYunTuRequest extends YunTuRequest {

    public BannerYunTuRequest(String adUnitId, String userId, Map<String, Object> customData) {
        super(adUnitId);
    }
}
