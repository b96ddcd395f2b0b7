/*
 * Checks the rules of the stub API server (stubs/server): paging with isLast, a filter, the
 * refusals (wrong code, bad signature, no token), the coin balance after an exchange and
 * sign-in once a day.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StubServerTest {
    private StubServer server;
    private final OkHttpClient client = new OkHttpClient();
    private int lastStatus;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** POSTs form fields (name, value, ...) to an API path; the token may be null. */
    private JsonObject call(String path, String token, String... kv) throws Exception {
        HttpUrl url = HttpUrl.get(server.getBaseUrl() + "/lemon/" + path);
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder b = new Request.Builder().url(url).post(form.build());
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = client.newCall(b.build()).execute()) {
            lastStatus = r.code();
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private String login() throws Exception {
        return call("user/login", null, "phone", "13800000000", "password", "123456")
                .getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void pagingEndsWithIsLast() throws Exception {
        JsonObject p0 = call("video/category", null, "type", "2", "area", "全部", "year", "全部", "genre", "全部", "page", "0", "pageSize", "2").getAsJsonObject("data");
        JsonObject p1 = call("video/category", null, "type", "2", "area", "全部", "year", "全部", "genre", "全部", "page", "1", "pageSize", "2").getAsJsonObject("data");
        assertEquals(2, p0.getAsJsonArray("items").size());
        assertFalse(p0.get("isLast").getAsBoolean());
        assertEquals(1, p1.getAsJsonArray("items").size());
        assertTrue(p1.get("isLast").getAsBoolean());
    }

    @Test
    public void areaFilterKeepsOnlyThatArea() throws Exception {
        JsonObject d = call("video/category", null, "type", "2", "area", "日本", "year", "全部", "genre", "全部", "page", "0", "pageSize", "20").getAsJsonObject("data");
        assertEquals(1, d.getAsJsonArray("items").size());
        assertEquals("东京物语", d.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void registerRefusesWrongCodeAndBadSign() throws Exception {
        String phone = "13900000001", ts = "1700000000";
        assertEquals(403, call("user/phonecode", null, "phone", phone, "deviceid", "d", "type", "0", "sign", "bad", "timestamp", ts).get("code").getAsInt());
        call("user/phonecode", null, "phone", phone, "deviceid", "d", "type", "0", "sign", Store.sign(phone, ts), "timestamp", ts);
        String code = server.getStore().lastCode(phone, 0);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(400, call("user/register", null, "phone", phone, "password", "abc123", "code", wrong, "deviceid", "d").get("code").getAsInt());
        JsonObject ok = call("user/register", null, "phone", phone, "password", "abc123", "code", code, "deviceid", "d");
        assertEquals(StubServer.OK, ok.get("code").getAsInt());
        assertFalse(ok.getAsJsonObject("data").get("token").getAsString().isEmpty());
    }

    @Test
    public void userCallWithoutTokenIsHttp401() throws Exception {
        call("user/info", null);
        assertEquals(401, lastStatus);
        call("user/info", "not-a-token");
        assertEquals(401, lastStatus);
    }

    @Test
    public void exchangeSpendsCoinsGrantsVipAndRefusesTooFew() throws Exception {
        String token = login(), ts = "1700000000";
        long uid = call("user/info", token).getAsJsonObject("data").get("id").getAsLong();
        JsonObject d = call("exchange/item", token, "id", "2", "sign", Store.sign(uid + "2", ts), "timestamp", ts).getAsJsonObject("data");
        assertEquals(200, d.get("coin").getAsInt());
        assertEquals(1, d.get("vip").getAsInt());
        assertEquals(200, call("coin/balance", token).getAsJsonObject("data").get("coin").getAsInt());
        assertEquals(409, call("exchange/item", token, "id", "1", "sign", Store.sign(uid + "1", ts), "timestamp", ts).get("code").getAsInt());
    }

    @Test
    public void signInOnlyOnceADay() throws Exception {
        String token = login(), ts = "1700000000";
        long uid = call("user/info", token).getAsJsonObject("data").get("id").getAsLong();
        JsonObject first = call("sign/in", token, "sign", Store.sign(uid + "", ts), "timestamp", ts);
        assertEquals("ok", first.get("msg").getAsString());
        assertEquals(409, call("sign/in", token, "sign", Store.sign(uid + "", ts), "timestamp", ts).get("code").getAsInt());
    }
}
