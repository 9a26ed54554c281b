/*
 * Turns an OkGo HTTP response into the type argument a subclass gives JsonCallback, parsing the
 * body with Gson. convertResponse runs first. When the parsed body is a BaseResponse whose code is
 * not SUCCESS, it throws CodeException carrying that body. onError then puts the body back on the
 * response and toasts its msg, while any other failure is only logged.
 */
package com.dortenex.ijago.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util.UiUtils;

/**
 * 把返回的 JSON 转成子类声明的类型。code 不是成功码的返回交给 onError，并保留返回体。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = getClass().getGenericSuperclass();
        Class<?> c = getClass();
        // Walks up the class chain until it reaches the generic superclass whose raw type is
        // JsonCallback itself. For an anonymous JsonCallback<BaseResponse<List<VideoItemBean>>>,
        // the first step already matches, and argument 0 is the full nested type Gson needs.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != JsonCallback.class) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        T body = new Gson().fromJson(response.body().string(), ((ParameterizedType) type).getActualTypeArguments()[0]);
        // Gson gives null for an empty body string, so that case becomes an exception and
        // onSuccess never sees a null body.
        if (body == null) {
            throw new IllegalStateException("empty body");
        }
        // Only BaseResponse bodies are checked for a code; any other type passes through as
        // parsed.
        if (body instanceof BaseResponse && ((BaseResponse) body).code != BaseResponse.SUCCESS) {
            throw new CodeException(body);
        }
        return body;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Response<T> response) {
        super.onError(response);
        if (response.getException() instanceof CodeException) {
            // Restores the parsed body so onError overrides can still read the server's code and
            // data. The cast holds because the body came from convertResponse as a T.
            response.setBody((T) ((CodeException) response.getException()).body);
            UiUtils.showToast(((BaseResponse) response.body()).msg);
        } else {
            Log.e("JsonCallback", "request failed", response.getException());
        }
    }

    /** 返回码不是成功码 */
    public static class CodeException extends Exception {
        /**
         * Typed as Object because an exception class cannot be generic; the constructor still
         * requires a BaseResponse.
         */
        public final Object body;

        public CodeException(Object body) {
            super(((BaseResponse) body).msg);
            this.body = body;
        }
    }
}
