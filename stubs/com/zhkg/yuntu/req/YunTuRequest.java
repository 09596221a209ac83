/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: what every ad request carries, the ad unit.
 */
package com.zhkg.yuntu.req;

public class YunTuRequest {
    private final String adUnitId;

    YunTuRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
