/*
 * Common reply envelope with code, message and typed payload.
 */
package com.dortenex.ijago.net;

import java.io.Serializable;

/**
 * 接口统一返回 {code, msg, data}
 */
public class BaseResponse<T> implements Serializable {
    /**
     * Value of code that marks a successful reply.
     */
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
