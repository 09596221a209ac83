/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), not rebuilt here: why an ad did not load or play.
 */
package com.zhkg.yuntu.domain;

public class YunTuError {
    public final String msg;

    public YunTuError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
