package com.garvevia.tv.http;

/**
 * The envelope of every API answer: {code, msg, data}. Code 200 means success.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
