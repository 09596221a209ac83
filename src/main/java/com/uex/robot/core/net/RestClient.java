/*
 * Sends one asynchronous form POST through OkHttp. The Builder collects the path, the params and
 * three callbacks; build wraps the Builder, and post turns it into a request that it enqueues on a
 * shared client. OkHttp's callback thread reads the reply and picks the outcome, then posts the
 * chosen callback to the main looper, so callback code can touch views.
 */
package com.uex.robot.core.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.uex.robot.core.net.callback.IError;
import com.uex.robot.core.net.callback.IFailure;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import yt.xmy.app.AppConfig;
import yt.xmy.net.IHttpCallBack;

/**
 * One request to the video API: the params go as a form to the API's address + url. An HTTP error
 * goes to error, no answer to failure, anything else to success, parsed into the type that the
 * success callback names; all on the main thread.
 */
public class RestClient {
    /**
     * Both are shared by every request, so OkHttp's connection pool is reused across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final Builder builder;

    private RestClient(Builder builder) {
        this.builder = builder;
    }

    public static Builder create() {
        return new Builder();
    }

    public void post() {
        FormBody.Builder form = new FormBody.Builder();
        // Each value is sent as its String.valueOf text, so 5 goes as "5" and a null value as
        // "null". The params map itself must be set, because forEach on a null map throws.
        builder.params.forEach((name, value) -> form.add(name, String.valueOf(value)));
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "/" + builder.url)
                .post(form.build())
                .build();
        // OkHttp calls back on its own thread, so every outcome is re-posted through this handler.
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(builder.failure::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                String body = response.body().string();
                // isSuccessful covers statuses 200 to 299. Any other status goes to error with its
                // code and reason phrase, and the body is not parsed.
                if (!response.isSuccessful()) {
                    main.post(() -> builder.error.onError(response.code(), response.message()));
                    return;
                }
                // The target type is taken from the success object's class, as the first type
                // argument of its first implemented interface. For new IHttpCallBack<UserNotice>()
                // {...} it is UserNotice. success must therefore be a class whose first interface
                // is IHttpCallBack with a concrete argument; a lambda has no ParameterizedType
                // here.
                Object result = GSON.fromJson(body, ((ParameterizedType) builder.success.getClass()
                        .getGenericInterfaces()[0]).getActualTypeArguments()[0]);
                main.post(() -> deliver(builder.success, result));
            }
        });
    }

    /**
     * The cast only binds result to T at compile time; Gson has already built result as that type.
     */
    @SuppressWarnings("unchecked")
    private static <T> void deliver(IHttpCallBack<T> success, Object result) {
        success.onSuccess((T) result);
    }

    /**
     * A mutable holder that post reads directly; build neither copies nor checks the values it
     * holds.
     */
    public static class Builder {
        private String url;
        private Map<String, ?> params;
        private IHttpCallBack<?> success;
        private IError error;
        private IFailure failure;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public Builder success(IHttpCallBack<?> success) {
            this.success = success;
            return this;
        }

        public Builder error(IError error) {
            this.error = error;
            return this;
        }

        public Builder failure(IFailure failure) {
            this.failure = failure;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
