package com.easy.module.net;

/**
 * Common part of every reply from the shop back end: error 0 means success, anything else is a
 * failure explained by message.
 */
public class BaseResponse {
    public int error;
    public String message;

    public boolean isSuccess() {
        return error == 0;
    }
}
