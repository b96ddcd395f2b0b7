/*
 * Keeps one lazily built OkHttp client that the Retrofit services and HttpAPI's callback requests
 * all share, so the 15-second timeouts and the header interceptor apply to every call. The
 * interceptor reads the login state per request, so a login or logout changes the headers of the
 * next call without rebuilding the client or the services.
 */
package com.garvevia.tv.http;

import com.garvevia.tv.manager.AppInfoSPManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one OkHttp client of the API layer, which sends the app headers (ver, AppId, platform and,
 * when logged in, the Bearer token) on every request, and the Retrofit services built on it.
 */
public class HttpClientFactory {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        // The class lock makes concurrent first calls build a single client.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // header() replaces any header of the same name the request already
                            // had, rather than adding a second one.
                            Request.Builder builder = chain.request().newBuilder()
                                    .header("ver", "1.0.2")
                                    .header("AppId", "YOUR_APP_ID")
                                    .header("platform", "Android");
                            AppInfoSPManager sp = AppInfoSPManager.getInstance();
                            // Because the token is read per request, once the session keys are
                            // cleared requests go out without Authorization.
                            if (sp.isLogined()) {
                                builder.header("Authorization", "Bearer " + sp.getUsertoken());
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return client;
    }

    static ApiService createService(String baseUrl) {
        // Retrofit requires the base URL to end in "/" and throws otherwise; each call makes a new
        // service, and the providers cache it per base URL.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
