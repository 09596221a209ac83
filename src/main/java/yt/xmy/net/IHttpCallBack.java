package yt.xmy.net;

/**
 * Gets the video API's reply, parsed into T.
 */
public interface IHttpCallBack<T> {
    void onSuccess(T result);
}
