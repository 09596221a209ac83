/*
 * Checks the path, method and parameters that each service API call sends to a MockBackend. send
 * answers a call with {"error":0}, waits for it, asserts the value is a BaseResponse and returns
 * the recorded request. param reads one parameter, from the query of a GET or from the url-encoded
 * form body of a POST. params builds a map from name-value pairs. Each send takes one request off
 * the server, so calls must be sent and checked one at a time and in order, or a request would be
 * checked against the wrong call.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.Config;
import com.evtevia.shopassistant.MockBackend;
import com.evtevia.shopassistant.api.chat.ChatServiceApi;
import com.evtevia.shopassistant.api.facepay.FacePayServiceApi;
import com.evtevia.shopassistant.api.goods.GoodsServiceApi;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.utils.SpManager;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {
    @Rule
    public final MockBackend backend = new MockBackend();

    /** Answers the call with a success reply and returns what it sent. */
    private RecordedRequest send(Observable<?> call, String method, String path) throws Exception {
        // Queued before awaiting, so the reply is there when the request arrives; one reply per
        // call.
        backend.reply("{\"error\":0}");
        TestObserver<?> observer = MockBackend.await(call);
        observer.assertNoErrors();
        assertTrue(observer.values().get(0) instanceof BaseResponse);
        RecordedRequest request = backend.takeRequest();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getRequestUrl().encodedPath());
        return request;
    }

    /** A query parameter of a GET, or a form field of a POST. */
    private static String param(RecordedRequest request, String name) {
        // The POST body is cloned before reading, so the recorded buffer is not used up and param
        // can be called again on the same request. The body is put after a dummy URL so HttpUrl
        // decodes the form fields as a query, e.g. a body "status=-1" gives status "-1".
        HttpUrl url = request.getMethod().equals("GET") ? request.getRequestUrl()
                : HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
        return url.queryParameter(name);
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        // Names and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name, and a repeated name keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void accountLoginClearsTheStoredSessionAndPostsTheCredentials() throws Exception {
        SpManager.putString("session_id", "s1");
        SpManager.putString("user_token", "t1");
        // Checked before login, because login empties the session id this URL is built from.
        assertTrue(Config.getCaptchaUrl().contains("&session-id=s1&time="));
        Observable<LoginBean> login = AccountServiceApi.login("a@b.c", "secret");
        // Asserted before send subscribes, so the session and token are cleared when login builds
        // its Observable.
        assertEquals("", SpManager.getSessionId());
        assertEquals("", SpManager.getUserToken());

        RecordedRequest request = send(login, "POST", "/api/site/account/login/post");
        assertEquals("a@b.c", param(request, "account"));
        assertEquals("secret", param(request, "password"));
    }

    @Test
    public void memberCallsPickTheirEndpointAndStatus() throws Exception {
        // The boolean picks the endpoint: true posts to recharge/balance, false to
        // recharge/credit, and the amount goes out as sum.
        RecordedRequest request = send(MemberServiceApi.rechargeMember("7", "10.5", "gift", true),
                "POST", "/shop/manage/member/recharge/balance");
        assertEquals("10.5", param(request, "sum"));
        send(MemberServiceApi.rechargeMember("7", "3", "", false), "POST", "/shop/manage/member/recharge/credit");
        // false is sent as status "-1".
        request = send(MemberServiceApi.changeAgentStatus("7", false), "POST",
                "/shop/apps/commission/manage/agent/change-status");
        assertEquals("-1", param(request, "status"));
        // The caller gives no page size; the call adds 15 itself.
        request = send(MemberServiceApi.listMembers("2", "ann"), "GET", "/shop/manage/member/list");
        assertEquals("15", param(request, "pagesize"));
    }

    @Test
    public void orderListFillsInTheConditionDefaults() throws Exception {
        // listOrders writes its defaults into the condition it is given: page, not set here,
        // becomes "1" and the empty pageSize becomes "15". It also sends keywords_type order_no
        // and an empty member_id.
        OrderServiceApi.OrderSearchCondition condition = new OrderServiceApi.OrderSearchCondition();
        condition.keywords = "A1";
        condition.pageSize = "";
        RecordedRequest request = send(OrderServiceApi.listOrders("paid", condition), "GET",
                "/shop/manage/order/list/paid");
        assertEquals("1", condition.page);
        assertEquals("15", condition.pageSize);
        assertEquals("order_no", param(request, "keywords_type"));
        assertEquals("", param(request, "member_id"));
        assertEquals("A1", param(request, "keywords"));
        // false picks op/finish, and the password is sent as a form field.
        request = send(OrderServiceApi.payOrFinish("9", "1234", false), "POST", "/shop/manage/order/op/finish");
        assertEquals("1234", param(request, "password"));
    }

    @Test
    public void goodsCallsFollowTheAccountTypeAndTheGoodsId() throws Exception {
        // With no account type stored, the goods list and audit-list paths are used. Account type
        // "store" moves the goods list under apps/store, and "merch" switches the audit call to
        // merch-goods-list.
        send(GoodsServiceApi.getGoodsList(params("page", "1")), "GET", "/shop/manage/goods/list");
        send(GoodsServiceApi.getGoodsAuditList(params()), "GET", "/shop/apps/merch/manage/goods/audit-list");
        SpManager.putString("account_type", "store");
        send(GoodsServiceApi.getGoodsList(params("page", "1")), "GET", "/shop/apps/store/store/goods/list");
        SpManager.putString("account_type", "merch");
        send(GoodsServiceApi.getGoodsAuditList(params()), "GET",
                "/shop/apps/merch/manage/goods/merch-goods-list");

        // Without a goods_id key, saveGoods posts to add; with a goods_id key, even an empty one,
        // it posts to edit.
        send(GoodsServiceApi.saveGoods(params("title", "cap")), "POST", "/shop/manage/goods/add");
        RecordedRequest request = send(GoodsServiceApi.saveGoods(params("goods_id", "", "title", "cap")), "POST",
                "/shop/manage/goods/edit");
        assertEquals("cap", param(request, "title"));
    }

    @Test
    public void shopCallsSendTheirParametersAndTheRankAsRawText() throws Exception {
        // getShopList puts source=assistant into the caller's own map, which is why the map is
        // checked after the call.
        Map<String, String> shops = params();
        send(ShopServiceApi.getShopList(shops), "GET", "/api/site/account/shops/list");
        assertEquals("assistant", shops.get("source"));

        RecordedRequest request = send(ShopServiceApi.getStoreStatisticsScreen("a", "b"), "GET",
                "/shop/apps/store/manage/store-statistic/get-all-screen");
        // The two times are sent together as one JSON text in the time parameter.
        assertEquals("{\"start_time\":\"a\",\"end_time\":\"b\"}", param(request, "time"));

        // getTopRank yields the raw body as a String, not a BaseResponse, so send cannot check it
        // and the request is taken by hand.
        backend.reply("[1,2]");
        TestObserver<String> rank = MockBackend.await(ShopServiceApi.getTopRank("pay", "", "2024-02-01", 1));
        rank.assertValue("[1,2]");
        request = backend.takeRequest();
        assertEquals("/shop/manage/statistics/goods/get-top-good", request.getRequestUrl().encodedPath());
        // An empty start date is left out of the query, while the end date is sent.
        assertNull(param(request, "start"));
        assertEquals("2024-02-01", param(request, "end"));
    }

    @Test
    public void writeoffChatMessageAndFacePayCallsSendTheirFields() throws Exception {
        RecordedRequest request = send(WriteoffServiceApi.fetchCouponVerifyInfo("C9"), "GET",
                "/shop/manage/member/coupon/get-verify-info");
        assertEquals("C9", param(request, "code"));
        request = send(WriteoffServiceApi.submitOrderVerify("F1", "O1"), "POST", "/shop/manage/order/verify/finish");
        assertEquals("O1", param(request, "order_id"));

        request = send(ChatServiceApi.fetchMessages("5", "s"), "GET", "/shop/apps/customer/customer/get-messages");
        // fetchMessages adds is_history 0 on its own.
        assertEquals("0", param(request, "is_history"));

        request = send(MsgCenterServiceApi.getMessageDetail(42), "GET",
                "/shop/apps/manageapp/manage/message/detail");
        // The int id 42 is sent as the text "42".
        assertEquals("42", param(request, "id"));

        request = send(FacePayServiceApi.resetFacePayCode("3"), "POST", "/shop/apps/facepay/manage/code/reset");
        assertEquals("3", param(request, "id"));
    }
}
