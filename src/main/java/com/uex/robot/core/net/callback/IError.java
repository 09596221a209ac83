package com.uex.robot.core.net.callback;

/**
 * The server answered with an HTTP error status.
 */
public interface IError {
    void onError(int code, String msg);
}
