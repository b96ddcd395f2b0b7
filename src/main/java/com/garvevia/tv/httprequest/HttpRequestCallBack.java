package com.garvevia.tv.httprequest;

/**
 * Callback of HttpAPI, called on an OkHttp thread (not the UI thread). A callback typed String
 * receives the answer's data as JSON text; any other type receives it parsed.
 */
public interface HttpRequestCallBack<T> {

    void onFailure(int code, String msg);

    void onSuccess(T data, String msg);

    void onException(Exception e);
}
