package com.garvevia.tv.http;

import android.text.TextUtils;

import com.garvevia.tv.manager.AppInfoSPManager;

/**
 * Base URLs of the API and play servers, and the one setting that points every server URL of the
 * app at another server: the system property "garvevia.server" (e.g. "http://127.0.0.1:8899").
 */
public class Config {

    public static final String SERVER_PROPERTY = "garvevia.server";

    /**
     * API host used until the remote config has given one (the host of the avatar upload).
     */
    private static final String DEFAULT_API = "https://api.video-app.example/";

    /**
     * Base URL of the API server: the config's apiUrl + "/".
     */
    public static String getHttpApi() {
        String api = AppInfoSPManager.getInstance().getApiDomain();
        return route(TextUtils.isEmpty(api) ? DEFAULT_API : api);
    }

    /**
     * Base URL of the play server: the config's playUrl + "/".
     */
    public static String getHttpPlay() {
        String play = AppInfoSPManager.getInstance().getApiPlay();
        return route(TextUtils.isEmpty(play) ? DEFAULT_API : play);
    }

    /**
     * Replaces the scheme://host[:port] of url with the "garvevia.server" property when it is set;
     * otherwise returns url unchanged.
     */
    public static String route(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", server);
    }
}
