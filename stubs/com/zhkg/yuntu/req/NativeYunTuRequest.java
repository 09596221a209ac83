/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: a native ad request: how many ads, and their size in dp (ad_key_width, ad_key_height).
 */
package com.zhkg.yuntu.req;

import java.util.Map;

public class NativeYunTuRequest extends YunTuRequest {
    private final int count;
    private final Map<String, Object> customData;

    public NativeYunTuRequest(String adUnitId, String userId, int count, Map<String, Object> customData) {
        super(adUnitId);
        this.count = count;
        this.customData = customData;
    }

    public int getCount() {
        return count;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
