/*
 * Stand-in for the OkGo HTTP client (com.lzy.okgo): only the members this app calls.
 * Requests run through OkHttp; callbacks arrive on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    public static final OkHttpClient client = new OkHttpClient();

    public static <T> Request<T, ? extends Request> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T, ? extends Request> post(String url) {
        return new Request<>("POST", url);
    }
}
