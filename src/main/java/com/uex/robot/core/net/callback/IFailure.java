package com.uex.robot.core.net.callback;

/**
 * The server gave no answer.
 */
public interface IFailure {
    void onFailure();
}
