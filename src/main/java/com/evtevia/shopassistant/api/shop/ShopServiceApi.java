/*
 * Wraps shop, store, dashboard, statistics and settings endpoints as static factories that hand an
 * HTTP method, an endpoint, a response bean class and parameters to RxUtils, and return its
 * Observable. Most methods build a fresh HashMap, but getShopList writes into the caller's map and
 * getWriteOffRank forwards it untouched. Date ranges are passed as strings under keys that differ
 * per endpoint: start/end, time[0]/time[1], or a JSON text under "time". getTopRank picks between
 * two ranking endpoints at call time and leaves the response as a raw String for the caller to
 * parse.
 */
package com.evtevia.shopassistant.api.shop;

import android.text.TextUtils;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.account.PowerBean;
import com.evtevia.shopassistant.bean.number.GoodChartBean;
import com.evtevia.shopassistant.bean.number.GoodsPayBean;
import com.evtevia.shopassistant.bean.number.StaticIndexBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsScreenBean;
import com.evtevia.shopassistant.bean.shop.AppListBean;
import com.evtevia.shopassistant.bean.shop.NoticeListBean;
import com.evtevia.shopassistant.bean.shop.SettingsBean;
import com.evtevia.shopassistant.bean.shop.ShopDatasBean;
import com.evtevia.shopassistant.bean.shop.ShopListBean;
import com.evtevia.shopassistant.bean.shop.ShopStoreInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreDashboardBean;
import com.evtevia.shopassistant.bean.shop.StoreDatasBean;
import com.evtevia.shopassistant.bean.shop.StoreDealInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreOrdersBean;
import com.evtevia.shopassistant.bean.shop.WriteOffScoreBean;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShopServiceApi {

    /**
     * The update check needs no parameters, so it uses the plain request form.
     */
    public static Observable<RemoteVersionData> checkAppUpdate() {
        return RxUtils.request(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/manageapp/manage/update/check", RemoteVersionData.class);
    }

    /**
     * The caller's map is mutated: source=assistant is added and stays after the call. It
     * overwrites any "source" the caller set, and an unmodifiable map would throw
     * UnsupportedOperationException on put.
     */
    public static Observable<ShopListBean> getShopList(Map<String, String> params) {
        params.put("source", "assistant");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.storefront.example/api/site/account/shops/list",
                ShopListBean.class, params);
    }

    public static Observable<ShopStoreInfoBean> getShopInfo(Map<String, String> params) {
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/api/site/account/shops/index/shop-info", ShopStoreInfoBean.class,
                params);
    }

    /**
     * Switching shops always adds enter_flag=1, whereas switchStore sends only the id.
     */
    public static Observable<BaseResponse> switchShop(String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", shopId);
        params.put("enter_flag", "1");
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/api/site/account/shops/switch", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> switchStore(String storeId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", storeId);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/api/site/account/shops/switch-store", BaseResponse.class, params);
    }

    public static Observable<StoreDashboardBean> getStoreDashboard() {
        return RxUtils.request(HttpMethod.GET, "https://www.storefront.example/shop/manage/dashboard",
                StoreDashboardBean.class);
    }

    /**
     * The type string is forwarded unchecked, so its accepted values are whatever the endpoint
     * takes.
     */
    public static Observable<StoreDealInfoBean> getStoreDealInfo(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/dashboard/deal-info", StoreDealInfoBean.class, params);
    }

    public static Observable<StoreOrdersBean> getStoreOrders() {
        return RxUtils.request(HttpMethod.GET, "https://www.storefront.example/shop/manage/order/index",
                StoreOrdersBean.class);
    }

    /**
     * Both this method and getGoodsPayNumber take an isYesterday argument, but here it is sent as
     * is_yesterday and there it is sent as date.
     */
    public static Observable<StaticIndexBean> getStatisticsIndex(String isYesterday) {
        Map<String, String> params = new HashMap<>();
        params.put("is_yesterday", isYesterday);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/statistics/index", StaticIndexBean.class, params);
    }

    public static Observable<GoodsPayBean> getGoodsPayNumber(String isYesterday) {
        Map<String, String> params = new HashMap<>();
        params.put("date", isYesterday);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/statistics/goods/number", GoodsPayBean.class, params);
    }

    /**
     * Start and end are put unconditionally, null included, unlike getTopRank, which omits empty
     * bounds.
     */
    public static Observable<GoodChartBean> getGoodsChart(String start, String end) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/statistics/goods/chart", GoodChartBean.class, params);
    }

    public static Observable<ShopDatasBean> getTradeStatistics(String start, String end) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/statistics/trade", ShopDatasBean.class, params);
    }

    /**
     * The range goes out as the indexed keys time[0] and time[1], screen_type is fixed to "day",
     * and storeIds is forwarded as screen_condition.
     */
    public static Observable<StoreDatasBean> getStoreDailyData(String start, String end, String storeIds) {
        Map<String, String> params = new HashMap<>();
        params.put("time[0]", start);
        params.put("time[1]", end);
        params.put("screen_type", "day");
        params.put("screen_condition", storeIds);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/store/store/store-statistic/get-daily-data",
                StoreDatasBean.class, params);
    }

    /**
     * The page size is fixed at 15 and only the page index varies; pageIndex is passed as a
     * string.
     */
    public static Observable<NoticeListBean> getNoticeList(String pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("pagesize", "15");
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/site/notice/list", NoticeListBean.class, params);
    }

    public static Observable<SettingsBean> getSettings() {
        return RxUtils.request(HttpMethod.GET, "https://www.storefront.example/api/site/settings/get",
                SettingsBean.class);
    }

    public static Observable<PowerBean> getPower() {
        return RxUtils.request(HttpMethod.GET, "https://www.storefront.example/shop/manage/perm/get",
                PowerBean.class);
    }

    /**
     * Parsed only as BaseResponse, so any data the caller needs must be read from BaseResponse's
     * own fields.
     */
    public static Observable<BaseResponse> getAllPayPrice() {
        return RxUtils.request(HttpMethod.GET,
                "https://www.storefront.example/shop/manage/statistics/trade/get-all-pay-price", BaseResponse.class);
    }

    /**
     * Bounds are added only when TextUtils.isEmpty is false, so null or "" drops that key. A
     * sortIndex of 1 selects top goods and any other value, such as 0 or 2, selects top members;
     * for example, getTopRank(t, null, e, 1) sends type and end to the goods ranking. The response
     * stays a String, so parsing is left to the caller.
     */
    public static Observable<String> getTopRank(String type, String start, String end, int sortIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        String url;
        if (!TextUtils.isEmpty(start)) {
            params.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            params.put("end", end);
        }
        if (sortIndex == 1) {
            url = "https://www.storefront.example/shop/manage/statistics/goods/get-top-good";
        } else {
            url = "https://www.storefront.example/shop/manage/statistics/member/get-top-member";
        }
        return RxUtils.requestWithParams(HttpMethod.GET, url, String.class, params);
    }

    /**
     * The type key is left out only when null; an empty string is still sent, unlike the emptiness
     * check in getTopRank.
     */
    public static Observable<StoreStatisticsBean> getStoreStatisticsDetail(String type) {
        Map<String, String> params = new HashMap<>();
        if (type != null) {
            params.put("type", type);
        }
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/store/store/store-statistic/detail",
                StoreStatisticsBean.class, params);

    }

    public static Observable<StoreStatisticsScreenBean> getStoreStatisticsScreen(String start, String end) {
        // The range is packed into one JSON text with the values inserted verbatim, so start "a"
        // and end "b" give {"start_time":"a","end_time":"b"}, sent as the single "time" parameter.
        StringBuilder builder = new StringBuilder();
        builder.append("{").append("\"").append("start_time").append("\"").append(":").append("\"").append(start)
                .append("\"").append(",").append("\"").append("end_time").append("\"").append(":")
                .append("\"").append(end).append("\"").append("}");
        Map<String, String> params = new HashMap<>();
        params.put("time", builder.toString());
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/store/manage/store-statistic/get-all-screen",
                StoreStatisticsScreenBean.class, params);
    }

    /**
     * Asks which apps the current account may use; no parameters are sent.
     */
    public static Observable<AppListBean> getAppPermissions() {
        return RxUtils.request(HttpMethod.GET, "https://www.storefront.example/shop/apps/manage/perm/has",
                AppListBean.class);
    }

    /**
     * The caller's map is forwarded unchanged, so every filter for the verification ranking must
     * already be in it.
     */
    public static Observable<WriteOffScoreBean> getWriteOffRank(Map<String, String> params) {
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/store/store/store-statistic/verify-rank",
                WriteOffScoreBean.class, params);
    }
}
