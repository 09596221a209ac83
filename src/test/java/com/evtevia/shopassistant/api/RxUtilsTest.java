/*
 * Tests RxUtils.request against a MockBackend, which receives every OkGo request whatever host the
 * URL names: failure replies, retries after dropped connections, answering from a stored reply,
 * and cookies. Each test queues its replies on the server first. It then subscribes through
 * MockBackend.await, which turns the main looper until the observable ends, so anything posted to
 * the main thread runs.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.MockBackend;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.observers.TestObserver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {
    @Rule
    public final MockBackend backend = new MockBackend();

    private static final String URL = "https://www.storefront.example/shop/apps/manageapp/manage/update/check";

    @Test
    public void aFailureReplyEndsInOnErrorAndIsShown() throws Exception {
        // A reply with error 1 is a failure although the HTTP status is 200, and its message
        // becomes the error's message.
        backend.reply("{\"error\":1,\"message\":\"no permission\"}");
        TestObserver<BaseResponse> observer = MockBackend.await(RxUtils.request(HttpMethod.GET, URL, BaseResponse.class));
        observer.assertError(e -> e.getMessage().equals("no permission"));

        // A second reply is needed because each queued response answers one request. Only
        // onSuccess is overridden, and SimpleNetObserver is expected to show the failure message
        // as a toast by itself.
        backend.reply("{\"error\":1,\"message\":\"no permission\"}");
        RxUtils.request(HttpMethod.GET, URL, BaseResponse.class).subscribe(new SimpleNetObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
            }
        });
        MockBackend.runMainLooperUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectionFailuresAreRetriedThreeTimesThenEndInOnError() throws Exception {
        // Three connections dropped at start, then a success: four requests in all, so one try and
        // three retries reach the reply.
        for (int i = 0; i < 3; i++) {
            backend.server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        backend.reply("{\"error\":0,\"version\":5}");
        TestObserver<RemoteVersionData> observer = MockBackend.await(
                RxUtils.request(HttpMethod.GET, URL, RemoteVersionData.class));
        assertEquals(5, observer.values().get(0).getVersion());
        assertEquals(4, backend.server.getRequestCount());

        // With the server shut down, no retry can connect and the observer ends in an IOException.
        // The "?never" query gives a URL that has never succeeded, so no stored reply can answer
        // it.
        backend.server.shutdown();
        MockBackend.await(RxUtils.request(HttpMethod.GET, URL + "?never", BaseResponse.class))
                .assertError(IOException.class);
    }

    @Test
    public void aRequestThatFailsAfterSucceedingIsAnsweredFromTheStoredReply() throws Exception {
        // The first successful GET stores version 7. The 500 that answers the same GET next is
        // then replaced by that stored reply.
        backend.reply("{\"error\":0,\"version\":7}");
        MockBackend.await(RxUtils.request(HttpMethod.GET, URL, RemoteVersionData.class)).assertNoErrors();
        backend.server.enqueue(new MockResponse().setResponseCode(500));
        TestObserver<RemoteVersionData> observer = MockBackend.await(
                RxUtils.request(HttpMethod.GET, URL, RemoteVersionData.class));
        assertEquals(7, observer.values().get(0).getVersion());

        // The same 500 on a POST to the URL ends in an IOException, so the stored reply answered
        // only the GET.
        backend.server.enqueue(new MockResponse().setResponseCode(500));
        MockBackend.await(RxUtils.request(HttpMethod.POST, URL, RemoteVersionData.class)).assertError(IOException.class);
    }

    @Test
    public void cookiesAreSentBackAndSurviveARestart() throws Exception {
        // The first reply sets sid with Max-Age 3600 and the second sets nothing. The first
        // recorded request is skipped, so the Cookie header checked is the one the second request
        // sent back.
        backend.server.enqueue(new MockResponse().setBody("{\"error\":0}")
                .addHeader("Set-Cookie", "sid=abc; Max-Age=3600; Path=/"));
        backend.reply("{\"error\":0}");
        MockBackend.await(RxUtils.request(HttpMethod.GET, URL, BaseResponse.class));
        MockBackend.await(RxUtils.request(HttpMethod.GET, URL, BaseResponse.class));
        backend.takeRequest();
        assertEquals("sid=abc", backend.takeRequest().getHeader("Cookie"));

        // A new cookie store built over the same Application still finds the cookie, so it
        // outlives the client's store. A different host gets none, so cookies are matched by host.
        ShopAssistantCookieStore restarted = new ShopAssistantCookieStore(RuntimeEnvironment.getApplication());
        HttpUrl server = backend.server.url("/");
        assertEquals("abc", restarted.loadCookie(server).get(0).value());
        assertFalse(restarted.loadCookie(server.newBuilder().host("other.example").build()).size() > 0);
    }
}
