package yt.xmy.net;

/**
 * A reply of the video API's user endpoints: code 1 means success, msg says why not.
 */
public class QJHttpResult<T> {
    public int code;
    public String msg;

    public boolean isSuccessful() {
        return code == 1;
    }
}
