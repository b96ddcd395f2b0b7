package com.garvevia.tv.util;

import com.garvevia.tv.http.HttpResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Schedulers shared by the network calls (an envelope of data T): the request runs on the io pool, the answer arrives on
 * the main thread.
 */
public class RxUtil {

    public static <T> Observable.Transformer<HttpResult<T>, HttpResult<T>> netWorkSchedules() {
        return new Observable.Transformer<HttpResult<T>, HttpResult<T>>() {
            @Override
            public Observable<HttpResult<T>> call(Observable<HttpResult<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
