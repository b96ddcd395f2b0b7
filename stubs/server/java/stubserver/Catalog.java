/*
 * Stands in for the app's API server (stub server, not part of the app): the read-only video
 * catalogue. Loads the seed file (stubs/server/catalog.json, or the file named by the system
 * property "stubserver.catalog") and computes the catalogue answers from it: channels, filtered
 * and paged video lists, search, ranks, albums, banners, ads, details and play lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Catalog {
    public static final String DEFAULT_FILE = "stubs/server/catalog.json";

    final JsonObject root;
    final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    final Map<String, JsonObject> albums = new LinkedHashMap<>();

    public Catalog(String json) {
        root = JsonParser.parseString(json).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("videos")) {
            videos.put(e.getAsJsonObject().get("videoId").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("albums")) {
            albums.put(e.getAsJsonObject().get("albumId").getAsString(), e.getAsJsonObject());
        }
    }

    public static Catalog load() throws IOException {
        String file = System.getProperty("stubserver.catalog", DEFAULT_FILE);
        return new Catalog(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    JsonArray arr(String name) {
        return root.getAsJsonArray(name);
    }

    JsonObject video(long id) {
        JsonObject v = videos.get(id);
        if (v == null) throw new ApiError(404, "视频不存在");
        return v;
    }

    String channelTitle(int id) {
        for (JsonElement c : arr("channels")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().get("title").getAsString();
        }
        return "";
    }

    /** A video as the list beans read it (HomeMovie, CategoryVideoList.ItemsBean, FoundRankMovieBean). */
    JsonObject brief(JsonObject v) {
        JsonObject o = new JsonObject();
        o.add("videoId", v.get("videoId"));
        o.add("title", v.get("title"));
        o.addProperty("imgUrl", "{base}/img/video/" + v.get("videoId").getAsLong() + ".png");
        o.add("rec", v.get("rec"));
        o.add("updateText", v.get("updateText"));
        o.addProperty("category", channelTitle(v.get("channel").getAsInt()) + "·" + v.get("genre").getAsString());
        for (String k : new String[]{"actor", "director", "area", "year"}) o.add(k, v.get(k));
        return o;
    }

    JsonArray briefs(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject v : list) a.add(brief(v));
        return a;
    }

    /** One page of a list (pages count from 0) as {items, isLast}. */
    static JsonObject page(JsonArray all, int page, int size) {
        JsonArray items = pageItems(all, page, size);
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("isLast", (long) (page + 1) * size >= all.size());
        return o;
    }

    static JsonArray pageItems(JsonArray all, int page, int size) {
        if (size <= 0 || page < 0) throw new ApiError(400, "分页参数错误");
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) items.add(all.get(i));
        return items;
    }

    List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos.values()) if (p.test(v)) out.add(v);
        return out;
    }

    /** getVideoListByCategory: channel plus area/genre/year ("全部" or empty = any; "更早" = before every listed year). */
    JsonObject category(int channel, String area, String year, String genre, int page, int size) {
        JsonObject ch = null;
        for (JsonElement c : arr("channels")) if (c.getAsJsonObject().get("id").getAsInt() == channel) ch = c.getAsJsonObject();
        if (ch == null) throw new ApiError(404, "频道不存在");
        int earliest = Integer.MAX_VALUE;
        for (JsonElement y : ch.getAsJsonArray("year")) if (y.getAsString().matches("\\d{4}")) earliest = Math.min(earliest, y.getAsInt());
        final int before = earliest;
        List<JsonObject> list = filter(v -> v.get("channel").getAsInt() == channel
                && any(area, v.get("area").getAsString()) && any(genre, v.get("genre").getAsString())
                && (any(year, v.get("year").getAsString()) || "更早".equals(year) && v.get("year").getAsInt() < before));
        return page(briefs(list), page, size);
    }

    private static boolean any(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || "全部".equals(wanted) || wanted.equals(value);
    }

    /** searchMovie: title, actor or director contains the keyword. */
    JsonObject search(String keyword, int page, int size) {
        String k = keyword == null ? "" : keyword.trim();
        List<JsonObject> list = filter(v -> !k.isEmpty() && (v.get("title").getAsString().contains(k)
                || v.get("actor").getAsString().contains(k) || v.get("director").getAsString().contains(k)));
        return page(briefs(list), page, size);
    }

    /** getRankMovie: channel "type" (888 or 0 = every channel), time span "state" 0 day, 1 week, 2 month, 3 all. */
    JsonArray rank(int state, int type, int page, int size) {
        if (state < 0 || state > 3) throw new ApiError(400, "排行时间参数错误");
        List<JsonObject> list = filter(v -> type == 0 || type == 888 || v.get("channel").getAsInt() == type);
        list.sort(Comparator.comparingLong((JsonObject v) -> v.getAsJsonArray("plays").get(state).getAsLong()).reversed());
        return pageItems(briefs(list), page, size);
    }

    /** Counts a play of the video in every time span (from videoClick). */
    void countPlay(long videoId) {
        JsonArray plays = video(videoId).getAsJsonArray("plays");
        for (int i = 0; i < plays.size(); i++) plays.set(i, new com.google.gson.JsonPrimitive(plays.get(i).getAsLong() + 1));
    }

    JsonObject album(String id) {
        JsonObject a = albums.get(id);
        if (a == null) throw new ApiError(404, "专辑不存在");
        return a;
    }

    List<JsonObject> albumVideos(JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : a.getAsJsonArray("videos")) list.add(video(id.getAsLong()));
        return list;
    }

    /** NewHomeMovieAlbum / FoundRankMovieTypeBean / AlbumMovieListBean fields of an album. */
    JsonObject albumInfo(JsonObject a, boolean withVideos) {
        JsonObject o = new JsonObject();
        String id = a.get("albumId").getAsString();
        o.add("albumId", a.get("albumId"));
        o.add("albumTitle", a.get("albumTitle"));
        o.add("albumDes", a.get("rec"));
        o.add("rec", a.get("rec"));
        o.add("type", a.get("type"));
        o.addProperty("imgUrl", "{base}/img/album/" + id + ".png");
        o.addProperty("albumImageUrl", "{base}/img/album/" + id + ".png");
        o.addProperty("videoCount", a.getAsJsonArray("videos").size());
        if (withVideos) o.add("videoList", briefs(albumVideos(a)));
        return o;
    }

    /** homeMovie: every album, paged. */
    JsonObject homeAlbums(int page, int size) {
        JsonArray all = new JsonArray();
        for (JsonObject a : albums.values()) all.add(albumInfo(a, true));
        return page(all, page, size);
    }

    /** getRankTypeMovie: albums of rank type 0 actor, 1 theme, 2 director, 3 series. */
    JsonArray rankTypeAlbums(int type, int page, int size) {
        JsonArray all = new JsonArray();
        for (JsonObject a : albums.values()) if (a.get("rankType").getAsInt() == type) all.add(albumInfo(a, false));
        return pageItems(all, page, size);
    }

    JsonArray banners(String position) {
        JsonArray out = new JsonArray();
        for (JsonElement b : arr("banners")) {
            JsonObject o = b.getAsJsonObject().deepCopy();
            if (!position.equals(o.remove("position").getAsString())) continue;
            o.addProperty("img", "{base}/img/banner/" + position + out.size() + ".png");
            out.add(o);
        }
        return out;
    }

    JsonArray ads(String position) {
        JsonArray out = new JsonArray();
        for (JsonElement b : arr("ads")) if (position.equals(b.getAsJsonObject().get("position").getAsString())) out.add(b);
        return out;
    }

    /** VideoDetail of cloud/video/detail and getMovie. */
    JsonObject detail(long id) {
        JsonObject v = video(id);
        JsonObject o = brief(v);
        for (String k : new String[]{"actor", "director", "area", "year", "introduction"}) o.add(k, v.get(k));
        o.addProperty("category", v.get("genre").getAsString());
        o.add("type", v.get("channel"));
        return o;
    }

    /**
     * cloud/video/recommend and videoSuggest: same channel first, then the rest, without the video itself; up to
     * nine, so the video page's "more" (shown above six) can be reached.
     */
    JsonObject suggest(long id) {
        int ch = video(id).get("channel").getAsInt();
        List<JsonObject> list = filter(v -> v.get("videoId").getAsLong() != id);
        list.sort(Comparator.comparingInt((JsonObject v) -> v.get("channel").getAsInt() == ch ? 0 : 1));
        JsonObject o = new JsonObject();
        o.add("items", briefs(list.subList(0, Math.min(9, list.size()))));
        return o;
    }

    /**
     * cloud/video/allplays: VideoDetailPlayResult. A source below 100 carries direct m3u8 URLs on
     * this server; a source of 100 or more carries "garvevia:videoId:episode", which only
     * playVideoPost / getRealPlayUrl resolve.
     */
    JsonObject plays(long id) {
        JsonObject v = video(id);
        int n = v.get("episodes").getAsInt();
        JsonArray sources = new JsonArray();
        for (JsonElement s : arr("sources")) {
            int source = s.getAsJsonObject().get("source").getAsInt();
            JsonArray plays = new JsonArray();
            for (int ep = 1; ep <= n; ep++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", (id * 1000 + ep) * 1000 + source);
                p.addProperty("videoId", id);
                p.addProperty("episode", ep);
                p.addProperty("title", n == 1 ? "正片" : "第" + ep + "集");
                p.addProperty("source", source);
                p.addProperty("playUrl", source < 100 ? mediaUrl(v, ep) : "garvevia:" + id + ":" + ep);
                plays.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("sourceName", s.getAsJsonObject().get("sourceName"));
            o.addProperty("source", source);
            o.add("plays", plays);
            sources.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("sources", sources);
        return o;
    }

    String mediaUrl(JsonObject v, int ep) {
        return "{base}/media/" + v.get("stream").getAsString() + ".m3u8?v=" + v.get("videoId").getAsLong() + "&e=" + ep;
    }
}
