/*
 * Provides static wrappers for the member-management endpoints: listing and viewing members, trade
 * records, agent status and commission, balance or credit top-ups, and coupons. Each method builds
 * a form map and calls RxUtils.request with the HTTP method, URL, response bean class and map.
 * Page sizes are fixed in the code: 15 for the member list and coupon records, and 50 for coupons
 * that can be added.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.member.CouponCanAddListBean;
import com.evtevia.shopassistant.bean.member.MemberCouponListBean;
import com.evtevia.shopassistant.bean.member.MemberDealBean;
import com.evtevia.shopassistant.bean.member.MemberInfoBean;
import com.evtevia.shopassistant.bean.member.MemberListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MemberServiceApi {

    public static Observable<MemberListBean> listMembers(String page, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keywords", key);
        // The page size is fixed at 15. The page value is sent as the caller's string.
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/member/list", MemberListBean.class, params);
    }

    public static Observable<MemberInfoBean> getMember(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/member/get", MemberInfoBean.class, params);
    }

    public static Observable<MemberDealBean> getMemberTrade(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/member/get-trade", MemberDealBean.class, params);
    }

    public static Observable<BaseResponse> changeAgentStatus(String id, boolean isOpen) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        // true sends status 1 and false sends -1. No other values are possible.
        params.put("status", isOpen ? "1" : "-1");
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/commission/manage/agent/change-status", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> deleteAgent(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/commission/manage/agent/delete", BaseResponse.class, params);
    }

    /**
     * Only the member id is sent. No amount is passed by this call.
     */
    public static Observable<BaseResponse> addManualCommission(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/apps/commission/manage/agent/manual-commission", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> rechargeMember(String id, String amount, String remark, boolean isBalance) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        params.put("sum", amount);
        params.put("remark", remark);
        // The same three fields go to either endpoint. For example, isBalance true posts to
        // recharge/balance and false posts to recharge/credit.
        return RxUtils.request(HttpMethod.POST, isBalance ? "https://api.backend.example/shop/manage/member/recharge/balance" : "https://api.backend.example/shop/manage/member/recharge/credit", BaseResponse.class, params);
    }

    public static Observable<MemberCouponListBean> listMemberCoupons(String id, String currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        params.put("page", currentPage);
        params.put("pagesize", "15");
        // The status filter is always 0, so callers cannot choose another.
        params.put("status", "0");
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/member/coupon/record", MemberCouponListBean.class, params);
    }

    public static Observable<CouponCanAddListBean> listCouponsToAdd(String id, String currentPage, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        params.put("page", currentPage);
        params.put("keywords", key);
        // This list uses a larger page size than the others, 50, and can be filtered by keywords.
        params.put("pagesize", "50");
        return RxUtils.request(HttpMethod.GET, "https://api.backend.example/shop/manage/member/coupon/list", CouponCanAddListBean.class, params);
    }

    public static Observable<BaseResponse> sendCoupon(Map<String, String> params) {
        // The caller's map is sent unchanged, so the caller must supply all field names the
        // endpoint expects.
        return RxUtils.request(HttpMethod.POST, "https://api.backend.example/shop/manage/member/coupon/send", BaseResponse.class, params);
    }
}
