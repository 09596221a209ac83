/*
 * Static request builders for the customer chat module, covering current, history and queued
 * sessions, message pages, member access and info, settings, order notices and online channels.
 * Each method pairs a fixed endpoint with the bean class for its reply. It passes that pair to
 * RxUtils, with any parameters in a map created per call, and returns the resulting Observable.
 * Reads and clearOrderNotices use GET, and the two settings setters POST a map the caller builds.
 */
package com.evtevia.shopassistant.api.chat;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.chat.ChatAccessInfo;
import com.evtevia.shopassistant.bean.chat.CustomerSetting;
import com.evtevia.shopassistant.bean.chat.MemberInfo;
import com.evtevia.shopassistant.bean.chat.MessageListBean;
import com.evtevia.shopassistant.bean.chat.OnlineChannelBean;
import com.evtevia.shopassistant.bean.chat.OrderNoticeList;
import com.evtevia.shopassistant.bean.chat.list.ConversationDetailResponse;
import com.evtevia.shopassistant.bean.chat.list.ConversationInitResult;
import com.evtevia.shopassistant.bean.chat.list.ConversationList;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ChatServiceApi {


    /**
     * 请求好友会话参数(customer/init)
     */
    public static Observable<ConversationInitResult> fetchConversationInit() {
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/init", ConversationInitResult.class);
    }


    /**
     * 请求会话列表(customer/get-sessions)
     */
    public static Observable<ConversationList> fetchSessions(String keyWorlds) {
        Map<String, String> params = new HashMap<>();
        // The argument keyWorlds goes out under keywords, the same key fetchHistorySessions uses,
        // so both session lists take the same filter.
        params.put("keywords", keyWorlds);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-sessions", ConversationList.class, params);
    }


    /**
     * 获取历史回话列表
     */
    public static Observable<ConversationList> fetchHistorySessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-history-sessions", ConversationList.class, params);
    }


    /**
     * 请求会话的聊天列表(customer/get-messages)
     */
    public static Observable<MessageListBean> fetchMessages(String last_id, String session_id) {
        Map<String, String> params = new HashMap<>();
        params.put("last_id", last_id);
        params.put("session_id", session_id);
        // is_history is fixed at 0, so this method always asks for the non-history message list;
        // callers have no way to change it.
        params.put("is_history", "0");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-messages", MessageListBean.class, params);
    }


    /**
     * 请求用户接入系统的access(manage/session/member/get-access)
     */
    public static Observable<ChatAccessInfo> fetchMemberAccess(String member_id, String session_id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member_id);
        params.put("session_id", session_id);
        // Both member_id and session_id are required keys here, whereas fetchMemberInfo sends
        // member_id alone.
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/manage/session/member/get-access", ChatAccessInfo.class, params);
    }


    /**
     * 请求用户信息(manage/session/member/get-info)
     */
    public static Observable<MemberInfo> fetchMemberInfo(String member_id) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member_id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/manage/session/member/get-info", MemberInfo.class, params);
    }


    /**
     * 在线聊天配置
     */
    public static Observable<CustomerSetting> fetchCustomerSettings() {
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-settings", CustomerSetting.class);
    }


    /**
     * 获取订单列表
     */
    public static Observable<OrderNoticeList> fetchOrderNotices(String last_order_id) {
        Map<String, String> params = new HashMap<>();
        // last_order_id is sent as given; with a HashMap a null value is still kept as an entry.
        params.put("last_order_id", last_order_id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/manage/order/list", OrderNoticeList.class, params);
    }


    /**
     * 清除用户动态信息
     */
    public static Observable<BaseResponse> clearOrderNotices() {
        // Clearing the notices is a GET with no parameters, so no id selects which notices are
        // cleared.
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/manage/order/clear", BaseResponse.class);
    }


    public static Observable<BaseResponse> setAssignSettings(Map<String, String> params) {
        // The caller's map is posted unchanged, so this method does not choose or check which
        // settings are sent.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/customer/manage/settings/assign/set", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> setSystemSettings(Map<String, String> params) {
        // This has the same pass-through shape as setAssignSettings; only the settings path
        // differs.
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.shop-api.example/shop/apps/customer/manage/settings/system/set", BaseResponse.class, params);
    }





    /**
     * 打开等候列表
     * 参数 priority：优先级，from渠道 channel渠道
     */
    public static Observable<ConversationList> fetchQueueSessions(String priority, String from, String channel) {
        Map<String, String> params = new HashMap<>();
        // All three filters are always put, even when null, so the request carries priority, from
        // and channel keys.
        params.put("priority", priority);
        params.put("from", from);
        params.put("channel", channel);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-queue-sessions", ConversationList.class, params);
    }


    /**
     * 获取聊天会话具体配置
     */
    public static Observable<ConversationDetailResponse> fetchSessionDetail(String id) {
        Map<String, String> params = new HashMap<>();
        // The session is identified only by id, and the reply is parsed into
        // ConversationDetailResponse instead of a list.
        params.put("id", id);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-one-session", ConversationDetailResponse.class, params);
    }


    /**
     * 获取在线渠道聊天列表
     */
    public static Observable<OnlineChannelBean> fetchOnlineChannels() {
        return RxUtils.request(HttpMethod.GET, "https://www.shop-api.example/shop/apps/customer/customer/get-online-channels", OnlineChannelBean.class);
    }
}
