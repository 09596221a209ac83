package com.evtevia.shopassistant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

/**
 * A MockWebServer standing in for the shop back end: every request of the app's OkGo client is
 * sent to it, whatever host its URL names.
 */
public class MockBackend extends ExternalResource {
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws IOException {
        server.start();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme("http").host(server.getHostName()).port(server.getPort()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }).build());
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    public void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** Subscribes and runs the main looper until the observable ends. */
    public static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        runMainLooperUntil(() -> observer.completions() > 0 || observer.errorCount() > 0);
        return observer;
    }

    /** Runs the main looper, as the app's main thread would, until done (5 s at most). */
    public static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
