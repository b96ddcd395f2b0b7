/*
 * Stands in for the app's API server (stub server, not part of the app): the per-user state held
 * in memory. Accounts and tokens, phone codes (written to stdout, as an SMS gateway would send
 * them), favourites, coins and their ledger, sign-in days, task counts, exchanges and VIP,
 * invites, messages, TV logins and the recorded telemetry calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CODE_TTL_MS = 5 * 60 * 1000;

    static class User {
        long id;
        String phone, password, name, avatar = "", introduction = "", inviteCode, deviceid, token;
        int coin;
        long vipStart, vipEnd;
        Long invitedBy;
        long createTime;
        final LinkedHashSet<Long> favors = new LinkedHashSet<>();
        final List<JsonObject> coinLog = new ArrayList<>();
        final List<JsonObject> exchanges = new ArrayList<>();
        final List<JsonObject> charges = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final Map<String, Integer> taskTimes = new HashMap<>();
        boolean followed;
    }

    private static class Code {
        String code;
        long expires;
    }

    final Catalog catalog;
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Integer, Integer> stock = new HashMap<>();
    final Map<String, Long> tvLogins = new LinkedHashMap<>();
    final List<JsonObject> telemetry = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Integer> searches = new LinkedHashMap<>();
    Clock clock = Clock.systemDefaultZone();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10001;

    Store(Catalog catalog) {
        this.catalog = catalog;
        for (JsonElement e : catalog.obj("exchange").getAsJsonArray("cost")) {
            stock.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("stock").getAsInt());
        }
        for (JsonElement k : catalog.arr("keywords")) searches.put(k.getAsString(), 0);
        for (JsonElement e : catalog.arr("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = create(a.get("phone").getAsString(), a.get("password").getAsString(), "", null);
            u.name = a.get("name").getAsString();
            addCoin(u, a.get("coin").getAsInt(), "新用户礼包");
        }
    }

    // ---- signatures: hex SHA-256 of data + "|" + timestamp + "|garvevia-stub", shared with the Flutter stand-in ----

    public static String sign(String data, String ts) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((data + "|" + ts + "|garvevia-stub").getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkSign(String data, String ts, String sign) {
        if (sign == null || ts == null || !sign(data, ts).equalsIgnoreCase(sign.trim())) {
            throw new ApiError(403, "签名校验失败");
        }
    }

    // ---- time ----

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    // ---- accounts ----

    synchronized User create(String phone, String password, String deviceid, User inviter) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.deviceid = deviceid;
        u.inviteCode = Long.toString(u.id * 7919L + 100000L, 36).toUpperCase();
        u.createTime = clock.millis();
        users.put(u.id, u);
        byPhone.put(phone, u);
        if (inviter != null) {
            u.invitedBy = inviter.id;
            JsonObject task = task(1);
            bumpTask(inviter, 1);
            addCoin(inviter, task.get("coin").getAsInt(), "邀请好友：" + u.name);
            addCoin(u, task.get("coin").getAsInt(), "填写邀请码：" + inviter.name);
            message(inviter, "邀请成功", "好友 " + u.name + " 已通过你的邀请码注册。");
        }
        return u;
    }

    synchronized User byPhone(String phone) {
        return byPhone.get(phone);
    }

    synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code.trim())) return u;
        return null;
    }

    /** A fresh session token (one per login; an older token of the user stops working). */
    synchronized String login(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    synchronized void changePhone(User u, String phone) {
        byPhone.remove(u.phone);
        u.phone = phone;
        byPhone.put(phone, u);
    }

    /** Sends a 6-digit code: written to the server log, as an SMS gateway would deliver it. */
    synchronized String sendCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        Code c = new Code();
        c.code = code;
        c.expires = clock.millis() + CODE_TTL_MS;
        codes.put(type + "|" + phone, c);
        System.out.println("[stubserver SMS] to " + phone + " (type " + type + "): 验证码 " + code + "，5分钟内有效");
        return code;
    }

    /** The last code sent to a phone (what the SMS log shows), for tests. */
    public synchronized String lastCode(String phone, int type) {
        Code c = codes.get(type + "|" + phone);
        return c == null ? null : c.code;
    }

    /** Checks and uses up a code. */
    synchronized void useCode(String phone, int type, String code) {
        Code c = codes.get(type + "|" + phone);
        if (c == null || c.expires < clock.millis() || !c.code.equals(code)) throw new ApiError(400, "验证码错误或已过期");
        codes.remove(type + "|" + phone);
    }

    boolean isVip(User u) {
        return u.vipEnd > clock.millis();
    }

    String time(long millis) {
        return millis == 0 ? "" : LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), clock.getZone()).format(TIME);
    }

    /** The User bean. */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("introduction", u.introduction);
        o.addProperty("phone", u.phone);
        o.addProperty("token", u.token);
        o.addProperty("vip", isVip(u) ? 1 : 0);
        o.addProperty("vipStart", time(u.vipStart));
        o.addProperty("vipEnd", time(u.vipEnd));
        o.addProperty("coin", u.coin);
        o.addProperty("isSignIn", u.signDays.contains(today()));
        o.addProperty("inviteCode", u.inviteCode);
        return o;
    }

    // ---- coins ----

    void addCoin(User u, int coin, String name) {
        u.coin += coin;
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("description", name);
        e.addProperty("value", coin);
        e.addProperty("coin", coin);
        e.addProperty("create_time", clock.millis() / 1000);
        e.addProperty("createtime", clock.millis());
        u.coinLog.add(0, e);
    }

    void message(User u, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", 1000 + u.messages.size());
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        u.messages.add(0, m);
    }

    /** The user's own messages (newest first), then the system messages of the catalogue. */
    JsonArray messages(User u) {
        JsonArray a = new JsonArray();
        if (u != null) for (JsonObject m : u.messages) a.add(m);
        for (int i = catalog.arr("messages").size() - 1; i >= 0; i--) a.add(catalog.arr("messages").get(i));
        return a;
    }

    // ---- sign-in: a Monday..Sunday week, one coin value per weekday ----

    JsonArray week(User u) {
        JsonArray coins = catalog.obj("signIn").getAsJsonArray("coins");
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            JsonObject c = new JsonObject();
            c.addProperty("coin", coins.get(i).getAsInt());
            c.addProperty("isCheckIn", u.signDays.contains(d) ? 1 : d.isBefore(today()) ? -1 : 0);
            c.addProperty("date", d.toString());
            list.add(c);
        }
        return list;
    }

    int weekCount(User u) {
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        return u.signDays.tailSet(monday).size();
    }

    JsonObject signList(User u) {
        JsonObject o = new JsonObject();
        o.add("checkInList", week(u));
        o.addProperty("signCount", weekCount(u));
        o.addProperty("dayRec", 7);
        int sum = 0;
        for (JsonElement c : catalog.obj("signIn").getAsJsonArray("coins")) sum += c.getAsInt();
        o.addProperty("coinRec", sum);
        return o;
    }

    synchronized JsonObject signIn(User u) {
        LocalDate d = today();
        if (u.signDays.contains(d)) throw new ApiError(409, "今天已经签到过了");
        u.signDays.add(d);
        int add = catalog.obj("signIn").getAsJsonArray("coins").get(d.getDayOfWeek().getValue() - 1).getAsInt();
        addCoin(u, add, "每日签到");
        bumpTask(u, 2);
        JsonObject o = new JsonObject();
        o.addProperty("addCoin", add);
        o.add("checkInList", week(u));
        o.addProperty("signCount", weekCount(u));
        o.addProperty("coin", u.coin);
        return o;
    }

    // ---- tasks ----

    JsonObject task(int type) {
        for (JsonElement t : catalog.arr("tasks")) if (t.getAsJsonObject().get("type").getAsInt() == type) return t.getAsJsonObject();
        throw new ApiError(404, "任务不存在");
    }

    int taskTimes(User u, int type) {
        return u.taskTimes.getOrDefault(today() + "|" + type, 0);
    }

    void bumpTask(User u, int type) {
        u.taskTimes.merge(today() + "|" + type, 1, Integer::sum);
    }

    JsonArray taskList(User u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : catalog.arr("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int type = t.get("type").getAsInt();
            t.addProperty("img_url", "{base}/img/task/" + type + ".png");
            t.addProperty("times", type == 3 && u.followed ? 1 : taskTimes(u, type));
            a.add(t);
        }
        return a;
    }

    /** Rewards a task if today's limit allows it (limit 0 = no limit). */
    synchronized JsonObject finishTask(User u, int type) {
        JsonObject t = task(type);
        int limit = t.get("day_limit").getAsInt();
        if (limit > 0 && taskTimes(u, type) >= limit) throw new ApiError(409, "今日该任务次数已用完");
        bumpTask(u, type);
        int coin = t.get("coin").getAsInt();
        addCoin(u, coin, "完成任务：" + t.get("name").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("addCoin", coin);
        o.addProperty("coin", u.coin);
        return o;
    }

    synchronized JsonObject follow(User u, String account) {
        if (u.followed) throw new ApiError(409, "已经领取过关注奖励");
        if (account == null || account.trim().isEmpty()) throw new ApiError(400, "请输入账号");
        u.followed = true;
        bumpTask(u, 3);
        int coin = catalog.obj("follow").get("coin").getAsInt();
        addCoin(u, coin, "关注公众号");
        JsonObject o = new JsonObject();
        o.addProperty("addCoin", coin);
        o.addProperty("coin", u.coin);
        return o;
    }

    // ---- exchange ----

    JsonObject exchangeList(User u) {
        JsonObject ex = catalog.obj("exchange");
        JsonArray vip = new JsonArray();
        for (JsonElement e : ex.getAsJsonArray("vip")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("img_url", "{base}/img/exchange/" + o.get("id").getAsInt() + ".png");
            vip.add(o);
        }
        JsonArray cost = new JsonArray();
        for (JsonElement e : ex.getAsJsonArray("cost")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int id = o.get("id").getAsInt();
            o.addProperty("img_url", "{base}/img/exchange/" + id + ".png");
            o.addProperty("times", taskTimes(u, -id));
            o.addProperty("margin", stock.get(id));
            o.addProperty("day_margin", Math.max(0, o.get("day_limit").getAsInt() - taskTimes(u, -id)));
            cost.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("coin", u.coin);
        o.add("vip_list", vip);
        o.add("cost_list", cost);
        return o;
    }

    synchronized JsonObject exchange(User u, int id) {
        JsonObject item = null;
        boolean isVip = false;
        for (JsonElement e : catalog.obj("exchange").getAsJsonArray("vip")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) { item = e.getAsJsonObject(); isVip = true; }
        }
        for (JsonElement e : catalog.obj("exchange").getAsJsonArray("cost")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) item = e.getAsJsonObject();
        }
        if (item == null) throw new ApiError(404, "兑换项目不存在");
        int value = item.get("value").getAsInt();
        String name = item.get("name").getAsString();
        if (u.coin < value) throw new ApiError(409, "金币不足");
        if (!isVip) {
            if (stock.get(id) <= 0) throw new ApiError(409, "已兑完");
            if (taskTimes(u, -id) >= item.get("day_limit").getAsInt()) throw new ApiError(409, "今日兑换次数已用完");
            stock.put(id, stock.get(id) - 1);
            bumpTask(u, -id);
            JsonObject c = new JsonObject();
            c.addProperty("info", name);
            c.addProperty("addition", u.phone);
            c.addProperty("state", 0);
            c.addProperty("createTime", clock.millis() / 1000);
            u.charges.add(0, c);
        } else {
            long now = clock.millis();
            if (!isVip(u)) {
                u.vipStart = now;
                u.vipEnd = now;
            }
            u.vipEnd += item.get("days").getAsLong() * 24 * 3600 * 1000;
        }
        addCoin(u, -value, "兑换：" + name);
        JsonObject h = new JsonObject();
        h.addProperty("name", name);
        h.addProperty("value", -value);
        h.addProperty("create_time", clock.millis() / 1000);
        u.exchanges.add(0, h);
        message(u, "兑换成功", "你已成功兑换" + name + "。");
        JsonObject o = new JsonObject();
        o.addProperty("coin", u.coin);
        o.addProperty("vip", isVip(u) ? 1 : 0);
        o.addProperty("vipStart", time(u.vipStart));
        o.addProperty("vipEnd", time(u.vipEnd));
        return o;
    }

    JsonArray invitees(User u) {
        JsonArray a = new JsonArray();
        List<User> all = new ArrayList<>(users.values());
        Collections.reverse(all);
        for (User x : all) {
            if (x.invitedBy != null && x.invitedBy == u.id) {
                JsonObject o = new JsonObject();
                o.addProperty("name", x.name);
                o.addProperty("avatar", x.avatar);
                o.addProperty("createTime", x.createTime / 1000);
                a.add(o);
            }
        }
        return a;
    }

    // ---- telemetry and search counts ----

    void record(String call, Map<String, String> params, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("call", call);
        for (Map.Entry<String, String> e : params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        if (u != null) o.addProperty("userId", u.id);
        telemetry.add(o);
    }

    /** The telemetry calls recorded so far with this name (adClick, videoClick, feedback, ...). */
    public List<JsonObject> recorded(String call) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (telemetry) {
            for (JsonObject o : telemetry) if (call.equals(o.get("call").getAsString())) out.add(o);
        }
        return out;
    }

    synchronized void searched(String keyword) {
        for (String k : searches.keySet()) {
            if (keyword.contains(k) || k.contains(keyword)) searches.merge(k, 1, Integer::sum);
        }
    }

    synchronized JsonArray hotKeywords() {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(searches.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : list) {
            JsonObject o = new JsonObject();
            o.addProperty("text", e.getKey());
            a.add(o);
        }
        return a;
    }
}
