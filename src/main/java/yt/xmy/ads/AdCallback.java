/*
 * Reports an ad's load result, its close, or an error message to the caller.
 */
package yt.xmy.ads;

public interface AdCallback {
    void onLoaded(boolean isLoad);

    void onAdClose();

    void onError(String error);
}
