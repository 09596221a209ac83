package yt.xmy.net;

/**
 * A reply of the video API's account endpoints: code 1 means success, data is what it returns.
 */
public class IResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
