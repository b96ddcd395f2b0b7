/*
 * Sends requests on the shared OkHttp client and turns each answer into exactly one callback call.
 * get joins the API base and a path and adds the params as the query; playVideoPost posts a form
 * to the play base with the signature headers. enqueue reads the envelope by hand: transport
 * errors and unreadable bodies go to onException, a non-200 code to onFailure, and code 200 to
 * onSuccess, with data as text or as cls depending on the callback's declared type.
 */
package com.garvevia.tv.httprequest;

import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback client for the video page: GET on the API server and the play-URL POST on the play
 * server. Both answer the {code, msg, data} envelope; the callbacks run on an OkHttp thread.
 */
public class HttpAPI {

    private static HttpAPI instance;

    /**
     * Converts only the data element; the envelope is read as a JsonObject, so no generic
     * HttpResult type is needed.
     */
    private final Gson gson = new Gson();

    public static synchronized HttpAPI getInstance() {
        if (instance == null) {
            instance = new HttpAPI();
        }
        return instance;
    }

    /**
     * GET path (relative to the API base) with params as the query.
     */
    public <T> void get(String path, Map<String, String> params, Class<T> cls, HttpRequestCallBack callBack) {
        // Plain concatenation, with no slash added or removed; an invalid result makes HttpUrl.get
        // throw on the caller's thread, before any callback.
        HttpUrl.Builder url = HttpUrl.get(Config.getHttpApi() + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Keys and values are percent-encoded by the builder.
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        enqueue(new Request.Builder().url(url.build()).get().build(), cls, callBack);
    }

    /**
     * POSTs form to the play base + pathAndQuery, with the signature in the "sign" and
     * "timestamp" headers.
     */
    public void playVideoPost(String pathAndQuery, Map<String, String> form, Class cls, String sign, String timestamp,
                              HttpRequestCallBack<String> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // A null form map throws here, on the caller's thread, and no callback runs.
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        Request request = new Request.Builder()
                .url(Config.getHttpPlay() + pathAndQuery)
                .header("sign", sign)
                .header("timestamp", timestamp)
                .post(body.build())
                .build();
        enqueue(request, cls, callBack);
    }

    @SuppressWarnings("unchecked")
    private void enqueue(Request request, final Class<?> cls, final HttpRequestCallBack callBack) {
        HttpClientFactory.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code;
                String msg;
                Object data = null;
                try {
                    String text = response.body().string();
                    JsonObject envelope;
                    try {
                        envelope = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        // A non-JSON error page, such as HTML sent with status 502, becomes
                        // onFailure(502, reason); a non-JSON body with a 2xx status is rethrown
                        // and ends in onException.
                        if (!response.isSuccessful()) {
                            callBack.onFailure(response.code(), response.message());
                            return;
                        }
                        throw e;
                    }
                    // A missing "code" makes get return null and this line throw, which ends in
                    // onException.
                    code = envelope.get("code").getAsInt();
                    JsonElement msgElement = envelope.get("msg");
                    msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
                    JsonElement dataElement = envelope.get("data");
                    // Data is converted only for code 200 and a present, non-null element;
                    // otherwise onSuccess or onFailure gets null data.
                    if (code == ApiResultCallBack.SUCCESS_CODE && dataElement != null && !dataElement.isJsonNull()) {
                        if (wantsText(callBack)) {
                            // A JSON string such as "abc" arrives without its quotes; an object or
                            // array arrives as its JSON text.
                            data = dataElement.isJsonPrimitive() ? dataElement.getAsString() : dataElement.toString();
                        } else {
                            data = gson.fromJson(dataElement, cls);
                        }
                    }
                } catch (Exception e) {
                    callBack.onException(e);
                    return;
                } finally {
                    // Runs on every path, including the early onFailure return, and releases the
                    // connection.
                    response.close();
                }
                // The callbacks run after the try, so an exception thrown inside onSuccess or
                // onFailure is not turned into onException.
                if (code == ApiResultCallBack.SUCCESS_CODE) {
                    callBack.onSuccess(data, msg);
                } else {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Whether the callback is declared as HttpRequestCallBack<String>.
     */
    private static boolean wantsText(HttpRequestCallBack<?> callBack) {
        // Only the interfaces the callback's own class declares are inspected, as with an
        // anonymous new HttpRequestCallBack<String>(); a class that inherits the interface from a
        // superclass gets false, so its data is parsed with cls.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == HttpRequestCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0] == String.class;
            }
        }
        return false;
    }
}
