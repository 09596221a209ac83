/*
 * A JUnit rule that runs a mock server for each test and points AppConfig.BASE_URL at it. GET
 * requests are logged to captchas and answered 404. Any other request is queued in posts and waits
 * until the test supplies its answer through reply(). takePost() hands the test the next queued
 * request.
 */
package yt.xmy.ui;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

import yt.xmy.app.AppConfig;

/**
 * A MockWebServer at AppConfig.BASE_URL standing in for the video API: it records the captcha
 * images asked for and answers each form post with the next queued reply.
 */
public class VideoApi extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    public final List<String> captchas = new CopyOnWriteArrayList<>();
    private final BlockingQueue<RecordedRequest> posts = new LinkedBlockingQueue<>();
    private final BlockingQueue<MockResponse> replies = new LinkedBlockingQueue<>();

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getMethod().equals("GET")) {
                    captchas.add(request.getPath());
                    return new MockResponse().setResponseCode(404);
                }
                posts.add(request);
                // This blocks the server thread until reply() queues a response, so the test must
                // queue one for each post it expects.
                return replies.take();
            }
        });
        server.start();
        // This is set only after start(), because the port is known only then.
        AppConfig.BASE_URL = "http://" + server.getHostName() + ":" + server.getPort();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    public void reply(MockResponse response) {
        replies.add(response);
    }

    public void reply(String body) {
        reply(new MockResponse().setBody(body));
    }

    /** The next form post, its fields read as the query of its URL. */
    public HttpUrl takePost() throws InterruptedException {
        // Waits at most five seconds for the app to post.
        RecordedRequest post = posts.poll(5, TimeUnit.SECONDS);
        // A form body such as a=1&b=2 has the same syntax as a URL query, so after a post to
        // /login, queryParameter("a") gives "1".
        return HttpUrl.get("http://video" + post.getPath() + "?" + post.getBody().readUtf8());
    }
}
