/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: holds the OkHttp client and the
 * settings the app gives it, and sends the app's requests with them. A request that cannot connect
 * is tried again retryCount times; with REQUEST_FAILED_READ_CACHE a successful reply is stored (in
 * the app's SharedPreferences) and a failed request is answered from the stored reply of the same
 * request while it is younger than the cache time (-1: it never expires).
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpMethod;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private SharedPreferences cache;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private CacheMode cacheMode;
    private long cacheTime = -1L;
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        cache = app.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Sends the params as query (GET) or as a form (POST) and returns the body of the reply; an
     * HTTP error status or no connection throws.
     */
    public String execute(HttpMethod method, String url, Map<String, String> params) throws IOException {
        Request.Builder request = new Request.Builder();
        if (method == HttpMethod.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            params.forEach((name, value) -> query.addQueryParameter(name, value == null ? "" : value));
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((name, value) -> form.add(name, value == null ? "" : value));
            request.url(url).post(form.build());
        }
        String key = method + " " + url + " " + new TreeMap<>(params);
        boolean cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE;
        try (Response response = send(request.build())) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            String body = response.body().string();
            if (cached) {
                cache.edit().putString(key, body).putLong(key + "#time", System.currentTimeMillis()).apply();
            }
            return body;
        } catch (IOException e) {
            if (cached && cache.contains(key)
                    && (cacheTime < 0 || System.currentTimeMillis() - cache.getLong(key + "#time", 0L) <= cacheTime)) {
                return cache.getString(key, null);
            }
            throw e;
        }
    }

    private Response send(Request request) throws IOException {
        for (int retries = 0; ; retries++) {
            try {
                return okHttpClient.newCall(request).execute();
            } catch (IOException e) {
                if (retries >= retryCount) {
                    throw e;
                }
            }
        }
    }
}
