/*
 * Starts a throwaway HTTP server on a free loopback port, points the app's server property at it,
 * and checks how the API layer reports a 401 reply to its caller. The handler records what each
 * request carried under its path, and answers every path but the favourite-state one with a 404
 * JSON body. Setup starts the server before each test, and teardown stops it and clears the
 * property so the next test gets a fresh port.
 */
package com.garvevia.tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.manager.AppInfoSPManager;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private HttpServer server;
    /**
     * Keyed by request path. The value is "rawQuery|body|ver|sign|Authorization", where a missing
     * part becomes "null" through string concatenation. A second request to the same path
     * overwrites the first.
     */
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // property is set below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.put(path, exchange.getRequestURI().getRawQuery() + "|" + body + "|" + exchange.getRequestHeaders().getFirst("ver")
                    + "|" + exchange.getRequestHeaders().getFirst("sign") + "|" + exchange.getRequestHeaders().getFirst("Authorization"));
            int status = 200;
            String answer;
            switch (path) {
                // The body still carries code 401, but the test expects the caller's exception to
                // show the HTTP status line, not this body's msg.
                case "/lemon/favor/state": status = 401; answer = "{\"code\":401,\"msg\":\"未登录\"}"; break;
                default: answer = "{\"code\":404,\"msg\":\"no\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count; the 401 body holds
            // non-ASCII characters, so the two differ.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        System.setProperty(Config.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The domains are placeholders, yet the request is expected at the local server, so the
        // server property decides where calls go.
        AppInfoSPManager.getInstance().setApiDomain("https://api.video-app.example/");
        AppInfoSPManager.getInstance().setApiPlay("https://play.video-app.example/play/");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty(Config.SERVER_PROPERTY);
    }

    @Test
    public void a401ReachesTheCallerAsTheExceptionTheScreensCheck() {
        // A one-slot array lets the anonymous callback store whichever outcome arrives; the cast
        // below fails if data or a code came back instead of a Throwable.
        Object[] got = new Object[1];
        AppInfoSPManager.getInstance().setUsertoken("tok");
        // The assertions follow subscribe with no waiting, so the test relies on the callback
        // having already fired.
        com.garvevia.tv.httprequest.HttpApiServiceProvider.getInstance().provideApiService().favorState(5L).subscribe(new ApiResultCallBack<JsonElement>() {
            protected void onSuccess(JsonElement data, String msg) { got[0] = data; }
            protected void onFail(int code, String msg) { got[0] = code; }
            protected void onException(Throwable t) { got[0] = t; }
        });
        assertEquals("HTTP 401 Unauthorized", ((Throwable) got[0]).getMessage());
        // The token set above must be sent as a Bearer Authorization header, which is the last
        // field of the recorded line.
        assertTrue(seen.get("/lemon/favor/state").endsWith("|Bearer tok"));
    }
}
