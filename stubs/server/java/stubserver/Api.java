/*
 * Stands in for the app's API server (stub server, not part of the app): the calls of the app's
 * API, one route per path of the Retrofit interface (http.ApiService), each computing its answer
 * from the catalogue, the per-user store and what it is sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class Api {
    private Api() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        Store st = s.store;

        // ---- config, upgrade, ads, banners ----
        s.route("lemon/app/config/lemon/android", s::config);
        s.route("lemon/app/check", r -> s.upgrade(r.s("ver")));
        s.route("lemon/ad/splash", r -> c.ads("splash"));
        s.route("lemon/ad/banner", r -> c.ads(r.s("position")));
        s.route("lemon/home/banner", r -> c.banners("home"));
        s.route("lemon/explore/banner", r -> c.banners("explore"));

        // ---- catalogue ----
        s.route("lemon/home/movie", r -> c.homeAlbums(r.i("page"), r.i("pageSize")));
        s.route("lemon/explore/movie", r -> c.homeAlbums(r.i("page"), r.i("pageSize")));
        s.route("lemon/album/movies", r -> c.albumInfo(c.album(r.s("albumId")), true));
        // both callers (the video pages' "更多") send the video's id as albumId: answer its recommendations
        s.route("lemon/album/recommend", r -> {
            JsonObject o = new JsonObject();
            o.add("videoList", c.suggest(r.l("albumId")).get("items"));
            return o;
        });
        s.route("lemon/video/channels", r -> c.arr("channels"));
        s.route("lemon/video/category", r -> c.category(r.i("type"), r.opt("area", ""), r.opt("year", ""),
                r.opt("genre", r.opt("subType", "")), r.i("page"), r.i("pageSize")));
        s.route("lemon/rank/movie", r -> c.rank(r.i("state"), r.i("type"), r.i("page"), r.i("pageSize")));
        s.route("lemon/rank/album", r -> c.rankTypeAlbums(r.i("type"), r.i("page"), r.i("pageSize")));
        s.route("lemon/video/search", r -> {
            st.searched(r.s("keyword").trim());
            return c.search(r.s("keyword"), r.i("page"), r.i("pageSize"));
        });
        s.route("lemon/video/keywords", r -> st.hotKeywords());
        s.route("lemon/video/detail", r -> c.detail(r.l("videoId")));
        s.route("lemon/video/suggest", r -> c.suggest(r.l("videoId")));

        // ---- cloud/video/* (HttpAPI.get) ----
        s.route("cloud/video/detail", r -> c.detail(r.l("videoId")));
        s.route("cloud/video/recommend", r -> c.suggest(r.l("videoId")));
        s.route("cloud/video/allplays", r -> c.plays(r.l("videoId")));

        // ---- play server: the body is signed by the Flutter stand-in (Store.sign) ----
        s.route("play", r -> s.resolve(r.s("body"), r.header("timestamp"), r.header("sign")));
        s.route("play/url", r -> {
            st.record("realPlayUrl", r.p, r.optUser());
            return new JsonPrimitive(s.resolve(r.body, r.s("timestamp"), r.s("sign")).toString());
        });

        // ---- reports: recorded, answered with data null ----
        String[][] reports = {{"lemon/ad/click", "adClick"}, {"lemon/banner/click", "bannerClick"},
                {"lemon/video/click", "videoClick"}, {"lemon/video/error", "errorFeedBack"},
                {"lemon/feedback", "feedback"}, {"lemon/video/want", "movieFeedBack"}};
        for (String[] t : reports) {
            s.route(t[0], r -> {
                st.record(t[1], r.p, r.optUser());
                if (t[1].equals("videoClick")) c.countPlay(r.l("videoId"));
                return null;
            });
        }

        // ---- accounts ----
        s.route("lemon/user/phonecode", r -> {
            String phone = r.s("phone").trim();
            Store.checkSign(phone, r.s("timestamp"), r.s("sign"));
            int type = r.i("type");
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            if (type == 0 && st.byPhone(phone) != null) throw new ApiError(409, "该手机号已注册");
            if (type == 1 && st.byPhone(phone) == null) throw new ApiError(404, "该手机号未注册");
            st.sendCode(phone, type);
            return null;
        });
        s.route("lemon/user/register", r -> {
            String phone = r.s("phone").trim();
            String pwd = r.s("password");
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            if (pwd.length() < 6 || pwd.length() > 16) throw new ApiError(400, "密码应设置为6-16位字母或数字");
            if (st.byPhone(phone) != null) throw new ApiError(409, "该手机号已注册");
            String invite = r.opt("inviteCode", "").trim();
            Store.User inviter = invite.isEmpty() ? null : st.byInviteCode(invite);
            if (!invite.isEmpty() && inviter == null) throw new ApiError(400, "邀请码无效");
            st.useCode(phone, 0, r.s("code"));
            Store.User u = st.create(phone, pwd, r.opt("deviceid", ""), inviter);
            st.login(u);
            return st.userJson(u);
        });
        s.route("lemon/user/login", r -> {
            Store.User u = st.byPhone(r.s("phone").trim());
            if (u == null || !u.password.equals(r.s("password"))) throw new ApiError(400, "手机号或密码错误");
            st.login(u);
            return st.userJson(u);
        });
        s.route("lemon/user/login/code", r -> {
            String phone = r.s("phone").trim();
            Store.User u = st.byPhone(phone);
            if (u == null) throw new ApiError(404, "该手机号未注册");
            st.useCode(phone, 1, r.s("code"));
            st.login(u);
            return st.userJson(u);
        });
        s.route("lemon/user/phone/change", r -> {
            Store.User u = r.user();
            String phone = r.s("phone").trim(), newPhone = r.s("newPhone").trim();
            if (!phone.equals(u.phone)) throw new ApiError(400, "当前手机号不符");
            if (!newPhone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            if (st.byPhone(newPhone) != null) throw new ApiError(409, "该手机号已注册");
            st.useCode(phone, 1, r.s("code"));
            st.changePhone(u, newPhone);
            return null;
        });
        s.route("lemon/user/password/reset", r -> {
            String phone = r.s("phone").trim();
            Store.User u = st.byPhone(phone);
            if (u == null) throw new ApiError(404, "该手机号未注册");
            String pwd = r.s("password");
            if (pwd.length() < 6 || pwd.length() > 16) throw new ApiError(400, "密码应设置为6-16位字母或数字");
            st.useCode(phone, 1, r.s("code"));
            u.password = pwd;
            st.login(u); // the old session ends
            return null;
        });
        s.route("lemon/user/info", r -> st.userJson(r.user()));
        s.route("lemon/user/modify", r -> {
            Store.User u = r.user();
            String name = r.opt("name", "").trim();
            if (name.length() > 16) throw new ApiError(400, "昵称不能超过16个字");
            if (!name.isEmpty()) u.name = name;
            u.introduction = r.opt("introduction", u.introduction);
            u.avatar = r.opt("avatar", u.avatar);
            return null;
        });
        s.route("lemon/user/avatar/upload", r -> {
            Store.User u = r.user();
            byte[] img = r.files.get("avatar");
            if (img == null || img.length == 0) throw new ApiError(400, "请选择头像");
            String ext = r.fileNames.get("avatar").replaceAll(".*\\.", "").toLowerCase();
            u.avatar = s.saveUpload(u, ext.matches("[a-z]{2,4}") ? ext : "jpg", img, r.base());
            JsonObject o = new JsonObject();
            o.addProperty("avatar", u.avatar);
            return o;
        });

        // ---- favourites ----
        s.route("lemon/favor/add", r -> {
            Store.User u = r.user();
            long id = r.l("videoId");
            c.video(id);
            u.favors.remove(id);
            u.favors.add(id);
            return null;
        });
        s.route("lemon/favor/cancel", r -> {
            Store.User u = r.user();
            for (String id : r.s("videoId").split(",")) {
                if (!id.trim().isEmpty()) u.favors.remove(Long.parseLong(id.trim()));
            }
            return null;
        });
        s.route("lemon/favor/state", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("favorite", r.user().favors.contains(r.l("videoId")) ? 1 : 0);
            return o;
        });
        s.route("lemon/favor/list", r -> {
            List<Long> ids = new ArrayList<>(r.user().favors);
            List<JsonObject> list = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) list.add(c.video(ids.get(i)));
            return Catalog.page(c.briefs(list), r.i("page"), r.i("pageSize"));
        });

        // ---- coins, sign-in, tasks ----
        s.route("lemon/coin/detail", r -> coin(r.user()));
        s.route("lemon/coin/balance", r -> coin(r.user()));
        s.route("lemon/coin/list", r -> Catalog.page(list(r.user().coinLog), r.i("page"), r.i("pageSize")));
        s.route("lemon/coin/history", r -> Catalog.pageItems(list(r.user().coinLog), r.i("page"), r.i("pageSize")));
        s.route("lemon/sign/list", r -> st.signList(r.user()));
        s.route("lemon/sign/in", r -> {
            Store.User u = r.user();
            Store.checkSign(String.valueOf(u.id), r.s("timestamp"), r.s("sign"));
            return st.signIn(u);
        });
        s.route("lemon/task/list", r -> st.taskList(r.user()));
        s.route("lemon/task/finish", r -> {
            Store.User u = r.user();
            String id = r.s("taskId");
            Store.checkSign(u.id + id, r.s("timestamp"), r.s("sign"));
            if (!id.equals("4") && !id.equals("6") && !id.equals("7")) throw new ApiError(400, "该任务不能直接完成");
            return st.finishTask(u, Integer.parseInt(id));
        });
        s.route("lemon/task/follow/detail", r -> {
            r.user();
            return c.obj("follow");
        });
        s.route("lemon/task/follow", r -> {
            Store.User u = r.user();
            String id = r.s("id");
            Store.checkSign(u.id + id, r.s("timestamp"), r.s("sign"));
            if (!id.equals(c.obj("follow").get("id").getAsString())) throw new ApiError(404, "公众号不存在");
            return st.follow(u, r.s("account"));
        });

        // ---- exchange ----
        s.route("lemon/exchange/list", r -> st.exchangeList(r.user()));
        s.route("lemon/exchange/item", r -> {
            Store.User u = r.user();
            String id = r.s("id");
            Store.checkSign(u.id + id, r.s("timestamp"), r.s("sign"));
            return st.exchange(u, r.i("id"));
        });
        s.route("lemon/exchange/history", r -> Catalog.pageItems(list(r.user().exchanges), r.i("page"), r.i("pageSize")));
        s.route("lemon/exchange/phonecharge", r -> Catalog.pageItems(list(r.user().charges), r.i("page"), r.i("pageSize")));

        // ---- invites, messages, TV login ----
        s.route("lemon/invite/list", r -> {
            JsonObject o = new JsonObject();
            o.add("items", st.invitees(r.user()));
            return o;
        });
        s.route("lemon/message/list", r -> Catalog.page(st.messages(r.optUser()), r.i("page"), r.i("pageSize")));
        s.route("lemon/user/tv/login", r -> {
            Store.User u = r.user();
            String key = r.s("key").trim();
            Store.checkSign(u.id + key, r.s("timestamp"), r.s("sign"));
            if (key.length() != 36) throw new ApiError(400, "二维码无效");
            if (st.tvLogins.containsKey(key)) throw new ApiError(409, "二维码已使用");
            st.tvLogins.put(key, u.id);
            return new JsonPrimitive("电视端已登录");
        });
    }

    static JsonObject coin(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("coin", u.coin);
        return o;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

}
