/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response: the converted body, the HTTP code and the failure.
 */
package com.lzy.okgo.model;

/**
 * Holds no raw OkHttp response or headers, which OkGo's Response also carries.
 */
public class Response<T> {
    private T body;
    private final int code;
    private final Throwable exception;
    private final boolean fromCache;

    public Response(T body, int code, Throwable exception, boolean fromCache) {
        this.body = body;
        this.code = code;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
