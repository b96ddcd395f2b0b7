package com.garvevia.tv.http;

import rx.Subscriber;

/**
 * Subscriber of an API call: code 200 goes to onSuccess, any other code to onFail, and network or
 * HTTP errors (e.g. retrofit2.adapter.rxjava.HttpException "HTTP 401 Unauthorized") to
 * onException.
 */
public abstract class ApiResultCallBack<T> extends Subscriber<HttpResult<T>> {

    public static final int SUCCESS_CODE = 200;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.getCode() == SUCCESS_CODE) {
            onSuccess(result.getData(), result.getMsg());
        } else {
            onFail(result.getCode(), result.getMsg());
        }
    }

    protected abstract void onSuccess(T data, String msg);

    protected abstract void onFail(int code, String msg);

    protected abstract void onException(Throwable throwable);
}
