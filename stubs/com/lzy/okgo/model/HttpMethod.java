/*
 * Stand-in for OkGo's HTTP methods (com.lzy.okgo, not served by any registry here).
 */
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST
}
