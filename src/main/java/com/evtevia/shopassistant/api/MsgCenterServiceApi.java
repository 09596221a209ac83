/*
 * Provides static wrappers for the message centre: a paged message list of 30 items per page, one
 * message's detail, and clearing all messages. Each method calls RxUtils.request with the HTTP
 * method, URL, response bean class and any form map.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterDetailBean;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MsgCenterServiceApi {

    public static Observable<MsgCenterListBean> listMessages(String currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("pagesize", "30");
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/apps/manageapp/manage/message/list", MsgCenterListBean.class, params);
    }

    public static Observable<MsgCenterDetailBean> getMessageDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The int id is turned into a string by concatenation, so 7 becomes "7".
        params.put("id", id + "");
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/apps/manageapp/manage/message/detail", MsgCenterDetailBean.class, params);
    }

    public static Observable<BaseResponse> clearMessages() {
        // Clearing is sent as a GET with no parameters.
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/apps/manageapp/manage/message/clear", BaseResponse.class);
    }
}
