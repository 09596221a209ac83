/*
 * Static wrappers that turn write-offs for orders, bookings, time-limited goods and coupons into
 * RxJava Observables. Each method gives RxUtils an HTTP method, a fixed endpoint URL and the bean
 * class the reply is parsed into, plus a parameter map where one is needed. Reads use GET and
 * submits use POST. The paged list fetches add a fixed page size to the caller's page number.
 * Every map is created fresh inside its call, so calls share no state, and subscribing to the
 * returned Observable is left to the caller.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.writeoff.OrderConfirmBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingErrorBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponRecordBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so it is used without creating an instance and calls
 * cannot affect each other.
 */
public class WriteoffServiceApi {


    /**
     * 获取订单核销记录列表信息
     */
    public static Observable<WriteoffRecordListBean> fetchVerifyLogs(String page, String search) {
        // HashMap accepts a null page or search, so nothing here rejects missing values; how a
        // null entry is sent depends on RxUtils.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        // The page size is fixed here rather than taken from the caller; for example,
        // fetchVerifyLogs("2", "abc") sends {page=2, search=abc, pagesize=15}.
        params.put("pagesize", "15");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/manage/order/verify/verify-log", WriteoffRecordListBean.class, params);
    }


    /**
     * 获取订单核销记录统计信息
     */
    public static Observable<WriteoffRecordCountBean> fetchVerifyCount() {
        // With no parameters to send, the plain request variant is used instead of
        // requestWithParams.
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/manage/order/verify/verify-count", WriteoffRecordCountBean.class);
    }


    /**
     * 获取订单核销数据
     */
    public static Observable<OrderConfirmBean> fetchOrderConfirm(String finish_code) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", finish_code);
        // This is the same path that submitOrderVerify posts to; GET here reads the data for
        // finish_code, while the POST there adds order_id to carry out the write-off.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/manage/order/verify/finish", OrderConfirmBean.class, params);
    }


    /**
     * 提交订单核销数据
     */
    public static Observable<BaseResponse> submitOrderVerify(String finish_code, String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", finish_code);
        params.put("order_id", order_id);
        // The reply is read only as a BaseResponse, so callers get the generic response and no
        // order data.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/manage/order/verify/finish", BaseResponse.class, params);
    }




    /**
     * 提交预约完成Mobile
     */
    public static Observable<WriteoffBookingErrorBean> submitBookingFinishMobile(String finish_code, String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", finish_code);
        params.put("order_id", order_id);
        // Unlike the other submits, this reply is parsed into WriteoffBookingErrorBean instead of
        // BaseResponse, so the caller receives that bean's fields.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/booking/manage/index/finish-mobile", WriteoffBookingErrorBean.class, params);
    }

    /**
     * 提交预约信息
     */
    public static Observable<BaseResponse> submitBookingListBatch(String order_id, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        // This booking submit sends order_id with password and, unlike submitBookingFinish, no
        // finish_code.
        params.put("password", password);
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/booking/manage/index/listbatch", BaseResponse.class, params);
    }


    /**
     * 提交预约核销信息
     */
    public static Observable<BaseResponse> submitBookingFinish(String finish_code, String order_id, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("finish_code", finish_code);
        params.put("order_id", order_id);
        // All three values go out together; HashMap keeps no insertion order, so the order of the
        // put calls has no effect on the request.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/booking/manage/index/finish", BaseResponse.class, params);
    }

    /**
     * 获取预约核销统计数据
     */
    public static Observable<WriteoffBookingRecordCountBean> fetchBookingStatistics() {
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/booking/manage/index/liststatistic", WriteoffBookingRecordCountBean.class);
    }


    /**
     * 获取预约核销列表数据
     */
    public static Observable<WriteoffBookingRecordListBean> fetchBookingRecords(String page, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The booking list filters under the key keyword, while the order and time-goods lists use
        // search; renaming either breaks that endpoint's filter.
        params.put("keyword", keyword);
        // Same fixed size as the order log, so fetchBookingRecords("1", "") sends {page=1,
        // keyword=, pagesize=15}.
        params.put("pagesize", "15");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/booking/manage/index/listbookingmobile", WriteoffBookingRecordListBean.class, params);
    }







    /**
     * 获取时间核销商品信息
     */
    public static Observable<WriteoffTimeGoodsBean> fetchTimeGoodsWriteoffInfo(String code, String other) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // Both code and other are put as given, so a null other is still added as a key.
        params.put("other", other);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/timegoods/manage/check/writeoff-info", WriteoffTimeGoodsBean.class, params);
    }


    /**
     * 提交时限核销数据
     */
    public static Observable<BaseResponse> submitTimeGoodsWriteoff(Map<String , String> params) {
        // The caller builds the whole map, and it is passed on unchanged with no key checked here.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/timegoods/manage/check/wxapp-writeoff", BaseResponse.class, params);
    }


    /**
     * 获取时限核销列表信息
     */
    public static Observable<WriteoffTimeGoodsRecordListBean> fetchTimeGoodsRecords(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        // The time-goods list uses the same search and 15-per-page scheme as fetchVerifyLogs,
        // against its own path.
        params.put("pagesize", "15");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/timegoods/manage/check/list", WriteoffTimeGoodsRecordListBean.class, params);
    }


    /**
     * 时限核销记录统计信息
     */
    public static Observable<WriteoffTimeGoodsRecordCountBean> fetchTimeGoodsStatistics() {
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/timegoods/manage/check/statistics", WriteoffTimeGoodsRecordCountBean.class);
    }


    /**
     * 验证优惠券数据
     */
    public static Observable<WriteoffCouponBean> fetchCouponVerifyInfo(String coupon_code) {
        Map<String, String> params = new HashMap<>();
        // The argument named coupon_code is sent under the key code, which is what this endpoint
        // reads.
        params.put("code", coupon_code);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/manage/member/coupon/get-verify-info", WriteoffCouponBean.class, params);
    }


    /**
     * 验证优惠数据
     */
    public static Observable<BaseResponse> submitCouponVerify(Map<String, String> params) {
        // The caller's map is passed straight through, so the required keys must come from the
        // caller.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/manage/member/coupon/confirm-verify", BaseResponse.class, params);
    }


    /**
     * 优惠券核销记录
     */
    public static Observable<WriteoffCouponRecordBean> fetchCouponVerifyLogs(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Coupon logs use 20 per page, unlike the 15 elsewhere; fetchCouponVerifyLogs("3") sends
        // {page=3, pagesize=20}.
        params.put("pagesize", "20");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/manage/member/coupon/get-verify-logs", WriteoffCouponRecordBean.class, params);
    }
}
