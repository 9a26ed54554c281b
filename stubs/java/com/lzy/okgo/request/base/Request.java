/*
 * Stand-in for OkGo's com.lzy.okgo.request.base.Request: builds an OkHttp call, retries a failed
 * connection retryCount times, keeps the last body per cacheKey (cache first, then the network),
 * and hands each step to the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class Request<T, R extends Request> {
    /**
     * Held in memory for the life of the process and used whenever cacheKey is set, whereas OkGo
     * keeps its cache on disk and reads it only under a cache mode.
     */
    public static final Map<String, String> cache = new ConcurrentHashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
    private final FormBody.Builder form = new FormBody.Builder();
    private String cacheKey;
    /**
     * OkGo's default is three retries.
     */
    private int retryCount = 1;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R tag(Object tag) {
        builder.tag(tag);
        return (R) this;
    }

    public R headers(String key, String value) {
        builder.header(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public R cacheKey(String key) {
        this.cacheKey = key;
        return (R) this;
    }

    public R retryCount(int count) {
        this.retryCount = count;
        return (R) this;
    }

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        String cached = cacheKey == null ? null : cache.get(cacheKey);
        if (cached != null) {
            try {
                T body = callback.convertResponse(raw(cached, 200));
                callback.onCacheSuccess(new Response<>(body, 200, null, true));
            } catch (Throwable ignored) {
                // a cached body that no longer converts is skipped
            }
        }
        // Parameters go only into a POST form, while OkGo appends them to a GET's query string.
        builder.url(url).method(method, "POST".equals(method) ? form.build() : null);
        enqueue(callback, retryCount);
    }

    private void enqueue(AbsCallback<T> callback, int retriesLeft) {
        OkGo.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0) {
                    enqueue(callback, retriesLeft - 1);
                } else {
                    // Code 0 here, where OkGo's code() gives -1 when no response arrived.
                    deliver(callback, new Response<>(null, 0, e, false));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Every status code is converted, while OkGo sends a 404 or 5xx to onError.
                int code = response.code();
                try {
                    String text = response.body().string();
                    T body = callback.convertResponse(raw(text, code));
                    if (cacheKey != null) cache.put(cacheKey, text);
                    deliver(callback, new Response<>(body, code, null, false));
                } catch (Throwable e) {
                    deliver(callback, new Response<>(null, code, e, false));
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, Response<T> response) {
        main.post(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    private okhttp3.Response raw(String text, int code) {
        return new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url(url).build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(MediaType.get("application/json"), text)).build();
    }
}
