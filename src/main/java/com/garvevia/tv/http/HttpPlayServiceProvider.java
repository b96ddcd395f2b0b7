package com.garvevia.tv.http;

/**
 * Gives the Retrofit service of the play server (base: Config.getHttpPlay()); only getRealPlayUrl
 * is called on it.
 */
public class HttpPlayServiceProvider {

    private static HttpPlayServiceProvider instance;

    private ApiService apiService;
    private String baseUrl;

    public static synchronized HttpPlayServiceProvider getInstance() {
        if (instance == null) {
            instance = new HttpPlayServiceProvider();
        }
        return instance;
    }

    public synchronized ApiService provideApiService() {
        String base = Config.getHttpPlay();
        if (apiService == null || !base.equals(baseUrl)) {
            apiService = HttpClientFactory.createService(base);
            baseUrl = base;
        }
        return apiService;
    }
}
