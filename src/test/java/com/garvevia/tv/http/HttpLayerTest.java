package com.garvevia.tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailPlayResult;
import com.garvevia.tv.httprequest.HttpAPI;
import com.garvevia.tv.httprequest.HttpRequestCallBack;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private HttpServer server;
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.put(path, exchange.getRequestURI().getRawQuery() + "|" + body + "|" + exchange.getRequestHeaders().getFirst("ver")
                    + "|" + exchange.getRequestHeaders().getFirst("sign") + "|" + exchange.getRequestHeaders().getFirst("Authorization"));
            int status = 200;
            String answer;
            switch (path) {
                case "/cloud/video/detail": answer = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"videoId\":\"7\",\"title\":\"T\"}}"; break;
                case "/cloud/video/allplays": answer = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"sources\":[{\"sourceName\":\"A\",\"plays\":[{\"id\":1}]}]}}"; break;
                case "/play/": answer = "{\"code\":200,\"msg\":\"ok\",\"data\":\"{\\\"items\\\":[]}\"}"; break;
                case "/lemon/video/channels": answer = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":3,\"title\":\"电影\",\"area\":[\"全部\"]}]}"; break;
                case "/lemon/favor/state": status = 401; answer = "{\"code\":401,\"msg\":\"未登录\"}"; break;
                default: answer = "{\"code\":404,\"msg\":\"no\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        System.setProperty(Config.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        AppInfoSPManager.getInstance().setApiDomain("https://api.video-app.example/");
        AppInfoSPManager.getInstance().setApiPlay("https://play.video-app.example/play/");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty(Config.SERVER_PROPERTY);
    }

    @Test
    public void routeReplacesSchemeAndHost() {
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/a/b?x=1", Config.route("https://h.example:8443/a/b?x=1"));
        System.clearProperty(Config.SERVER_PROPERTY);
        assertEquals("https://h.example/a", Config.route("https://h.example/a"));
    }

    @Test
    public void httpApiTypedAndText() throws Exception {
        BlockingQueue<Object> q = new ArrayBlockingQueue<>(4);
        Map<String, String> params = new HashMap<>();
        params.put("videoId", "7");
        HttpAPI.getInstance().get("cloud/video/detail", params, VideoDetail.class, new HttpRequestCallBack<VideoDetail>() {
            public void onFailure(int code, String msg) { q.add("fail" + code); }
            public void onSuccess(VideoDetail data, String msg) { q.add(data); }
            public void onException(Exception e) { q.add(e); }
        });
        VideoDetail detail = (VideoDetail) q.poll(5, TimeUnit.SECONDS);
        assertEquals(7L, detail.getVideoId());
        assertTrue(seen.get("/cloud/video/detail").startsWith("videoId=7||1.0.2"));

        HttpAPI.getInstance().get("cloud/video/allplays", params, VideoDetailPlayResult.class, new HttpRequestCallBack<String>() {
            public void onFailure(int code, String msg) { q.add("fail" + code); }
            public void onSuccess(String data, String msg) { q.add(data); }
            public void onException(Exception e) { q.add(e); }
        });
        assertEquals("{\"sources\":[{\"sourceName\":\"A\",\"plays\":[{\"id\":1}]}]}", q.poll(5, TimeUnit.SECONDS));

        Map<String, String> form = new HashMap<>();
        form.put("body", "abc");
        HttpAPI.getInstance().playVideoPost("?ver=1.0.2", form, Object.class, "s1", "99", new HttpRequestCallBack<String>() {
            public void onFailure(int code, String msg) { q.add("fail" + code); }
            public void onSuccess(String data, String msg) { q.add(data); }
            public void onException(Exception e) { q.add(e); }
        });
        assertEquals("{\"items\":[]}", q.poll(5, TimeUnit.SECONDS));
        assertEquals("ver=1.0.2|body=abc|1.0.2|s1|null", seen.get("/play/"));
    }

    @Test
    public void retrofitSuccessAnd401() {
        Object[] got = new Object[1];
        HttpApiServiceProvider.getInstance().provideApiService().videoChannels().subscribe(new ApiResultCallBack<List<VideoChannel>>() {
            protected void onSuccess(List<VideoChannel> data, String msg) { got[0] = data; }
            protected void onFail(int code, String msg) { got[0] = code; }
            protected void onException(Throwable t) { got[0] = t; }
        });
        assertEquals("电影", ((List<VideoChannel>) got[0]).get(0).getTitle());
        AppInfoSPManager.getInstance().setUsertoken("tok");
        com.garvevia.tv.httprequest.HttpApiServiceProvider.getInstance().provideApiService().favorState(5L).subscribe(new ApiResultCallBack<JsonElement>() {
            protected void onSuccess(JsonElement data, String msg) { got[0] = data; }
            protected void onFail(int code, String msg) { got[0] = code; }
            protected void onException(Throwable t) { got[0] = t; }
        });
        assertEquals("HTTP 401 Unauthorized", ((Throwable) got[0]).getMessage());
        assertTrue(seen.get("/lemon/favor/state").endsWith("|Bearer tok"));
    }
}
