/*
 * Exposes the goods-management HTTP endpoints as static methods that each return an Observable
 * built by RxUtils from an HTTP method, an endpoint, a response bean class and an optional
 * string-to-string parameter map. Each call builds its own fresh map or passes the caller's map
 * through, so the class keeps no state of its own. The account type stored in SpManager is read on
 * every call to choose between two endpoint families for the goods list and the audit list. The
 * add and edit templates feed a form whose result goes back through saveGoods, which picks add or
 * edit by the presence of a goods_id key. Boolean flags are sent as "1" or "0".
 */
package com.evtevia.shopassistant.api.goods;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.goods.GoodsAuditListBean;
import com.evtevia.shopassistant.bean.goods.GoodsGroupListBean;
import com.evtevia.shopassistant.bean.goods.GoodsListBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreOptionListBean;
import com.evtevia.shopassistant.bean.goods.GoodsTemplateBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GoodsServiceApi {

    /**
     * Store accounts get the store-app goods list and all other accounts get the manage list.
     * Because SpManager is consulted per call, switching accounts between calls changes the
     * endpoint. The caller's params reach either branch unchanged.
     */
    public static Observable<GoodsListBean> getGoodsList(Map<String, String> params) {
        if (SpManager.isStoreAccount()) {
            return RxUtils.requestWithParams(HttpMethod.GET,
                    "https://www.storefront.example/shop/apps/store/store/goods/list", GoodsListBean.class, params);
        }
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.storefront.example/shop/manage/goods/list",
                GoodsListBean.class, params);
    }

    public static Observable<GoodsTemplateBean> getGoodsAddTemplate() {
        return RxUtils.request(HttpMethod.GET, "https://www.storefront.example/shop/manage/goods/add",
                GoodsTemplateBean.class);
    }

    /**
     * The edit template is fetched by GET on the same edit path that saveGoods later POSTs to,
     * with the id sent as goods_id.
     */
    public static Observable<GoodsTemplateBean> getGoodsEditTemplate(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.storefront.example/shop/manage/goods/edit",
                GoodsTemplateBean.class, params);
    }

    /**
     * Only the presence of the "goods_id" key chooses edit, so a null or empty value still routes
     * to edit. A new item must therefore leave the key out entirely rather than blank it.
     */
    public static Observable<BaseResponse> saveGoods(Map<String, String> params) {
        if (params.containsKey("goods_id")) {
            return RxUtils.requestWithParams(HttpMethod.POST, "https://www.storefront.example/shop/manage/goods/edit",
                    BaseResponse.class, params);
        }
        return RxUtils.requestWithParams(HttpMethod.POST, "https://www.storefront.example/shop/manage/goods/add",
                BaseResponse.class, params);
    }

    /**
     * The store-side item and its options are both fetched by goods_id, so one id drives both
     * calls.
     */
    public static Observable<GoodsStoreBean> getStoreGoods(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/store/store/goods/edit", GoodsStoreBean.class, params);
    }

    public static Observable<GoodsStoreOptionListBean> getStoreGoodsOptions(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/store/store/goods/get-goods-option",
                GoodsStoreOptionListBean.class, params);
    }

    /**
     * Unlike saveGoods, the response is parsed into GoodsStoreBean rather than a bare
     * BaseResponse.
     */
    public static Observable<GoodsStoreBean> editStoreGoods(Map<String, String> params) {
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/apps/store/store/goods/edit-goods", GoodsStoreBean.class, params);
    }

    /**
     * A single id is sent under the plural key goods_ids, the same key recycleGoods and
     * realDeleteGoods use for their id strings, which are sent as given.
     */
    public static Observable<BaseResponse> deleteGoods(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsId);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/manage/goods/change-delete", BaseResponse.class, params);
    }

    /**
     * The boolean maps to "1" for true and "0" for false, so changeOnSaleAndStock("12", true)
     * posts goods_ids=12 and status=1.
     */
    public static Observable<BaseResponse> changeOnSaleAndStock(String goodsId, boolean status) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsId);
        params.put("status", status ? "1" : "0");
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/manage/goods/change-on-sale-and-stock", BaseResponse.class,
                params);
    }

    /**
     * The field is fixed to "status", so this batch call can only change that field; ids and
     * hasOption are sent verbatim.
     */
    public static Observable<BaseResponse> batchEditGoodsOption(String goodsStr, boolean status, String hasOption) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", goodsStr);
        params.put("field", "status");
        params.put("value", status ? "1" : "0");
        params.put("has_option", hasOption);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/apps/store/store/goods/batch-edit-option", BaseResponse.class,
                params);
    }

    public static Observable<BaseResponse> recycleGoods(String goodsIdStr) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIdStr);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/manage/goods/change-recycle", BaseResponse.class, params);
    }

    public static Observable<BaseResponse> realDeleteGoods(String goodsIdStr) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIdStr);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/manage/goods/change-real-delete", BaseResponse.class, params);
    }

    /**
     * This call sends the id under "id" rather than "goods_id" and uses GET although it is an
     * action.
     */
    public static Observable<BaseResponse> generalizeGoods(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.storefront.example/shop/manage/goods/generalize",
                BaseResponse.class, params);
    }

    /**
     * Merchant accounts see their own goods list and all other accounts see the audit list; both
     * responses parse into GoodsAuditListBean.
     */
    public static Observable<GoodsAuditListBean> getGoodsAuditList(Map<String, String> params) {
        if (SpManager.isMerchAccount()) {
            return RxUtils.requestWithParams(HttpMethod.GET,
                    "https://www.storefront.example/shop/apps/merch/manage/goods/merch-goods-list",
                    GoodsAuditListBean.class, params);
        }
        return RxUtils.requestWithParams(HttpMethod.GET,
                "https://www.storefront.example/shop/apps/merch/manage/goods/audit-list", GoodsAuditListBean.class,
                params);
    }

    /**
     * The refusal reason is sent as refuse_reason alongside the goods id, with no check for an
     * empty reason.
     */
    public static Observable<BaseResponse> refuseGoods(String goodsId, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("refuse_reason", reason);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/apps/merch/manage/goods/refuse", BaseResponse.class, params);
    }

    /**
     * Approval carries a group_id next to the goods id, both passed through as given.
     */
    public static Observable<BaseResponse> agreeGoods(String goodsId, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("group_id", groupId);
        return RxUtils.requestWithParams(HttpMethod.POST,
                "https://www.storefront.example/shop/apps/merch/manage/goods/agree", BaseResponse.class, params);
    }

    /**
     * The pager value is always "0" here; callers have no way to pass another value.
     */
    public static Observable<GoodsGroupListBean> getGoodsGroupList() {
        Map<String, String> params = new HashMap<>();
        params.put("pager", "0");
        return RxUtils.requestWithParams(HttpMethod.GET, "https://www.storefront.example/shop/manage/goods/group/list",
                GoodsGroupListBean.class, params);
    }
}
