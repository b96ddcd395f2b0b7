package com.garvevia.tv.httprequest;

import com.garvevia.tv.http.ApiService;

/**
 * The same API service as com.garvevia.tv.http.HttpApiServiceProvider, under the name some
 * screens import.
 */
public class HttpApiServiceProvider {

    private static HttpApiServiceProvider instance;

    public static synchronized HttpApiServiceProvider getInstance() {
        if (instance == null) {
            instance = new HttpApiServiceProvider();
        }
        return instance;
    }

    public ApiService provideApiService() {
        return com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService();
    }
}
