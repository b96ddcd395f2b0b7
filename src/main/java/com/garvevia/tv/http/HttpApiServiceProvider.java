package com.garvevia.tv.http;

/**
 * Gives the Retrofit service of the API server (base: Config.getHttpApi()). The service is built
 * again when the base URL changes, as it does once the splash screen has fetched the config.
 */
public class HttpApiServiceProvider {

    private static HttpApiServiceProvider instance;

    private ApiService apiService;
    private String baseUrl;

    public static synchronized HttpApiServiceProvider getInstance() {
        if (instance == null) {
            instance = new HttpApiServiceProvider();
        }
        return instance;
    }

    public synchronized ApiService provideApiService() {
        String base = Config.getHttpApi();
        if (apiService == null || !base.equals(baseUrl)) {
            apiService = HttpClientFactory.createService(base);
            baseUrl = base;
        }
        return apiService;
    }
}
