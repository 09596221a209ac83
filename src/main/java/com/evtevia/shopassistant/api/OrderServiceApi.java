/*
 * Provides static wrappers for the order endpoints: listing, detail, price changes, shipping,
 * payment or completion, pickup and remarks. listOrders fills defaults into the caller's
 * OrderSearchCondition before building its query, so the caller's object is changed. Several paths
 * are used twice: a GET reads the form data and a POST with the same URL submits the change. Every
 * call goes through RxUtils.request with the HTTP method, URL, response bean class and form map.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.order.OrderChangePriceListBean;
import com.evtevia.shopassistant.bean.order.OrderDetailBean;
import com.evtevia.shopassistant.bean.order.OrderListBean;
import com.evtevia.shopassistant.bean.order.OrderRemarksListBean;
import com.evtevia.shopassistant.bean.order.OrderSendInfoBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderServiceApi {

    /**
     * The condition must not be null. url is appended as the last path segment. For example, a
     * condition with page null and pageSize "" leaves with page "1", pageSize "15", keywordsType
     * "order_no" and an empty memberId and facepayCodeId, and those values are also sent.
     */
    public static Observable<OrderListBean> listOrders(String url, OrderSearchCondition condition) {
        Map<String, String> params = new HashMap<>();
        // keywords gets no default and is sent exactly as set, including null.
        params.put("keywords", condition.keywords);
        // Only null is replaced for page. An empty string is sent as it is, while the other fields
        // also replace an empty string.
        if (condition.page == null) {
            condition.page = "1";
        }
        params.put("page", condition.page);
        if (condition.pageSize == null || condition.pageSize.length() <= 0) {
            condition.pageSize = "15";
        }
        params.put("pagesize", condition.pageSize);
        if (condition.keywordsType == null || condition.keywordsType.length() <= 0) {
            condition.keywordsType = "order_no";
        }
        params.put("keywords_type", condition.keywordsType);
        if (condition.memberId == null || condition.memberId.length() <= 0) {
            condition.memberId = "";
        }
        params.put("member_id", condition.memberId);
        if (condition.facepayCodeId == null || condition.facepayCodeId.length() <= 0) {
            condition.facepayCodeId = "";
        }
        params.put("facepay_code_id", condition.facepayCodeId);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/order/list/" + url, OrderListBean.class, params);
    }

    public static Observable<OrderDetailBean> getOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/order/detail/one", OrderDetailBean.class, params);
    }

    /**
     * Same URL as changeOrderPrice. This GET reads the current price data, and the POST submits
     * the new prices.
     */
    public static Observable<OrderChangePriceListBean> getChangePriceList(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/order/op/change-price", OrderChangePriceListBean.class, params);
    }

    public static Observable<BaseResponse> changeOrderPrice(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/manage/order/op/change-price", BaseResponse.class, params);
    }

    /**
     * Same URL as sendOrder. This GET reads the shipping form, and the POST submits it with the
     * caller's map.
     */
    public static Observable<OrderSendInfoBean> getSendInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/order/op/send", OrderSendInfoBean.class, params);
    }

    public static Observable<BaseResponse> sendOrder(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/manage/order/op/send", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> payOrFinish(String orderId, String code, boolean isPay) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // The code argument goes out in the password field. isPay selects the pay endpoint when
        // true and the finish endpoint when false.
        params.put("password", code);
        return RxUtils.request(HttpMethod.POST, isPay ? "https://api.backend.example/shop/manage/order/op/pay" : "https://api.backend.example/shop/manage/order/op/finish", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> fetchOrder(String orderId, String code, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("password", code);
        // The remark argument is sent in the mobile field.
        params.put("mobile", remark);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/manage/order/op/fetch", BaseResponse.class, params);
    }

    public static Observable<OrderRemarksListBean> getOrderRemarks(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/order/op/remark", OrderRemarksListBean.class, params);
    }

    public static Observable<BaseResponse> addOrderRemark(String orderId, String note) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("remark", note);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/manage/order/op/remark", BaseResponse.class, params);
    }

    /**
     * A mutable holder for the order search parameters. listOrders treats null fields, and empty
     * fields other than page and keywords, as unset and overwrites them with its defaults.
     */
    public static class OrderSearchCondition {
        public String keywordsType;
        public String keywords;
        public String memberId;
        public String pageSize;
        public String page;
        public String facepayCodeId;
    }
}
