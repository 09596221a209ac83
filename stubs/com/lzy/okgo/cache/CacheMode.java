/*
 * Stand-in for OkGo's cache modes (com.lzy.okgo, not served by any registry here): only the mode
 * the app sets.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Send the request; when it fails, answer with the stored reply of the same request. */
    REQUEST_FAILED_READ_CACHE
}
