/*
 * Static helpers that build OkGo requests, resolve the address and add the token header where
 * asked. All requests are tagged with the given context. The GET variants differ in caching and
 * retries; the POST variants in token and parameters.
 */
package com.dortenex.ijago.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import app.account.core.common.ApiEndpoints;
import app.util.UiUtils;

/**
 * 网络请求。接口路径接在 baseUrl 设置之后，IP 查询接在 ipHost 设置之后，完整地址原样使用。
 */
public abstract class HttpPost {

    public static String url(String path) {
        // Any value starting with "http", including "https", is taken as a full URL and used as
        // is.
        if (path.startsWith("http")) {
            return path;
        }
        // Only the exact ipHostUrl path gets the "ipHost" prefix; any other path is appended to
        // "baseUrl". Example: path "/list" with baseUrl X becomes X + "/list".
        return UiUtils.getStringPref(ApiEndpoints.ipHostUrl.equals(path) ? "ipHost" : "baseUrl", "") + path;
    }

    /**
     * The header value comes from the preference of the same name, read on every call, so a newly
     * saved token is used at once.
     */
    public static Request withToken(Request request) {
        return request.headers("appauthorization", UiUtils.getStringPref("appauthorization", ""));
    }

    public static void doGetWithoutTokenCache(Context context, String url, JsonCallback callback) {
        // The cache key is the path as given, not the resolved URL, so the entry stays the same
        // when baseUrl changes.
        OkGo.get(url(url)).tag(context).cacheKey(url).execute(callback);
    }

    public static void doGetWithoutTokenCacheNoReConnect(Context context, String url, JsonCallback callback) {
        // Like the cached GET, but retryCount(0) stops OkGo from retrying a failed request.
        OkGo.get(url(url)).tag(context).cacheKey(url).retryCount(0).execute(callback);
    }

    public static void doGetWithoutTokenNoCache(Context context, String url, JsonCallback callback) {
        OkGo.get(url(url)).tag(context).execute(callback);
    }

    /**
     * Sends the parameters as a form body with no token header.
     */
    public static void doPostWithoutToken(Context context, String url, Map<String, String> params, JsonCallback callback) {
        OkGo.post(url(url)).tag(context).params(params).execute(callback);
    }

    public static void doPostWithToken(Context context, String url, Map<String, String> params, JsonCallback callback) {
        withToken(OkGo.post(url(url)).tag(context).params(params)).execute(callback);
    }

    public static void doPostWithToken(Context context, String url, JsonCallback callback) {
        withToken(OkGo.post(url(url)).tag(context)).execute(callback);
    }
}
