/*
 * Stand-in for the YunTu ad SDK (com.zhkg.yuntu), an ad service that is not rebuilt here: native ads.
 * They load only once the SDK is initialised, as many as the request asks for.
 */
package com.zhkg.yuntu;

import android.content.Context;

import com.zhkg.yuntu.domain.YunTuNativeData;
import com.zhkg.yuntu.listener.YunTuNativeAdLoadListener;
import com.zhkg.yuntu.req.NativeYunTuRequest;

import java.util.ArrayList;
import java.util.List;

public class YunTuNativeAd {
    private final Context context;
    private final NativeYunTuRequest request;
    private List<YunTuNativeData> nativeListData;

    public YunTuNativeAd(Context context, NativeYunTuRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadNativeAd(YunTuNativeAdLoadListener listener) {
        YunTuSdk.load(error -> listener.onError(error, error.msg), () -> {
            nativeListData = new ArrayList<>();
            for (int i = 0; i < request.getCount(); i++) {
                nativeListData.add(new YunTuNativeData(context, request.getCustomData()));
            }
            listener.onFeedAdLoad(request.getAdUnitId());
        });
    }

    public List<YunTuNativeData> getNativeListData() {
        return nativeListData;
    }
}
