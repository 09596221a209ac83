package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request through OkGo's client and settings off the main thread and delivers the reply,
 * parsed into the given class, on the main thread. GET sends the params as query, POST as a form.
 * A reply whose status is failure ends in onError with its message, as does a network failure.
 */
public class RxUtils {
    private static final Gson GSON = new Gson();

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz) {
        return request(method, url, clazz, new HashMap<>());
    }

    public static <T> Observable<T> requestWithParams(HttpMethod method, String url, Class<T> clazz,
                                                      Map<String, String> params) {
        return request(method, url, clazz, params);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz,
                                            Map<String, String> params) {
        return Observable.fromCallable(() -> parse(OkGo.getInstance().execute(method, url, params), clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * String.class gets the raw body.
     */
    private static <T> T parse(String body, Class<T> clazz) throws IOException {
        if (clazz == String.class) {
            return clazz.cast(body);
        }
        T reply = GSON.fromJson(body, clazz);
        if (reply instanceof BaseResponse && !((BaseResponse) reply).isSuccess()) {
            throw new IOException(((BaseResponse) reply).message);
        }
        return reply;
    }
}
