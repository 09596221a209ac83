/*
 * Static calls for the face-pay helper: one GET loads initial data into FacePayBean, and two POSTs
 * reset or delete a code chosen by id. Each method gives RxUtils a fixed URL, with a map created
 * per call where needed, and returns its Observable.
 */
package com.evtevia.shopassistant.api.facepay;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.facepay.FacePayBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FacePayServiceApi {



    /**
     * 获取刷脸付初始化数据
     */
    public static Observable<FacePayBean> fetchFacePayInit() {
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/facepay/manage/helper/init", FacePayBean.class);
    }


    /**
     * 重置刷脸付二维码数据
     */
    public static Observable<BaseResponse> resetFacePayCode(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Only the id key is sent, and the reply is read as a generic BaseResponse.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/facepay/manage/code/reset", BaseResponse.class, params);
    }


    /**
     * 删除刷脸付二维码数据
     */
    public static Observable<BaseResponse> deleteFacePayCode(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // This uses the same id-only map as resetFacePayCode; only the path differs.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/facepay/manage/code/delete", BaseResponse.class, params);
    }
}
