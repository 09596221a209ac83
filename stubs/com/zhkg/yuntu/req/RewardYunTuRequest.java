/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: a reward ad request.
 */
package com.zhkg.yuntu.req;

import java.util.Map;

public class RewardYunTuRequest extends YunTuRequest {

    public RewardYunTuRequest(String adUnitId, String userId, Map<String, Object> customData) {
        super(adUnitId);
    }
}
