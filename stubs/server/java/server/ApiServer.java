/*
 * A stand-in for the app's own backend API, which can't be had. It keeps
 * everything in memory and is seeded from the classpath resource
 * "server/seed.json". Tests start it on a free port and point the app at it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves an in-memory imitation of the app's JSON API from the JDK HttpServer, bound to the
 * loopback address. Each request enters dispatch. Dispatch records the path and may drop the
 * request. Otherwise it looks up a Handler by exact path, runs it under the server's own lock with
 * the merged query and form params, and writes back the code/msg/data envelope the handler built.
 * Users start as deep copies of the seed users and change as handlers run. The tokens map links
 * login tokens to user ids, and userOf resolves the appauthorization header through it. Callers
 * drive the server through start, baseUrl, the public collections and stop.
 */
public class ApiServer {

    /** One endpoint: gets the exchange and the request params, returns the whole answer. */
    interface Handler {
        /**
         * Returns the whole envelope made by ok, fail or answer; dispatch reads its code field, so
         * the object must carry an integer code.
         */
        JsonObject handle(HttpExchange ex, Map<String, String> p);
    }

    /**
     * Both lists start with only baseUrl() and stay mutable; /jk.json reads them on every request,
     * so a change shows on the next call.
     */
    public List<String> apiLines;
    public List<String> ipLines;
    /**
     * A request for a path in this set is still added to hits, but dispatch then sends no response
     * at all.
     */
    public final Set<String> dropPaths = new HashSet<>();
    /**
     * Live user records, deep-copied from the seed so edits never reach it; device registration
     * appends new users here with the next free id.
     */
    public final List<JsonObject> users = new ArrayList<>();
    /** The last code sent to each phone; a code is used once. */
    public final Map<String, String> codes = new HashMap<>();
    /**
     * Appended to by /api/feedback and by /api/video/comment respectively; the server only stores
     * these and never reads them back.
     */
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> comments = new ArrayList<>();
    /** Searches a non-VIP user may make in ten minutes. */
    public static final int SEARCH_LIMIT = 5;
    /**
     * Seed redeem codes already spent by any user; a code in this set is refused for everyone, so
     * each code pays out once per server.
     */
    public final Set<String> usedCodes = new HashSet<>();
    /**
     * Counts /api/video/change calls across all users; others() rotates by four times this value,
     * so consecutive calls list different videos.
     */
    private int changes;
    /** Pay orders; nothing here marks one paid. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Every requested path, in order. */
    public final List<String> hits = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final HttpServer http;
    /**
     * Handlers only read from the seed and deep-copy what they return, so it stays as loaded for
     * the server's whole life.
     */
    public final JsonObject seed;
    /**
     * Token to user id; each login adds a new entry and nothing removes one, so a user may hold
     * many valid tokens at once.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Exact path to handler; dispatch does no prefix matching, so any other path gets a 404.
     */
    private final Map<String, Handler> routes = new HashMap<>();

    /**
     * The seed is loaded before a socket is bound, so a missing resource fails first; apiLines and
     * ipLines come after http because baseUrl reads the bound port from it.
     */
    private ApiServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject().deepCopy());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        apiLines = new ArrayList<>(List.of(baseUrl()));
        ipLines = new ArrayList<>(List.of(baseUrl()));
        addRoutes();
    }

    /**
     * Wraps an IOException from binding or from loading the seed in an unchecked exception, so
     * callers need no try.
     */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the port actually bound, so after start(0) it reports the port the system chose.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Delay 0 stops at once, without waiting for exchanges still in progress.
     */
    public void stop() {
        http.stop(0);
    }

    /**
     * Uses port 8080 unless a port argument is given, and prints the base URL; an argument that is
     * not a number throws NumberFormatException.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    /**
     * Each lambda runs inside dispatch's synchronized block, so handlers can read and change
     * users, codes, orders and the other state without locking on their own.
     */
    private void addRoutes() {
        // The api and ip arrays come from the live lists, while both defaults always point to this
        // server itself.
        routes.put("/jk.json", (ex, p) -> {
            JsonObject d = new JsonObject();
            d.add("api", toArray(apiLines));
            d.add("ip", toArray(ipLines));
            d.addProperty("default_api", baseUrl());
            d.addProperty("default_ip", baseUrl());
            return ok(d);
        });
        // Echoes the caller's host as the server saw it; the ip lookup and the line check share
        // this handler.
        Handler ip = (ex, p) -> {
            JsonObject d = new JsonObject();
            d.addProperty("ip", ex.getRemoteAddress().getHostString());
            return ok(d);
        };
        routes.put("/api/ip", ip);
        routes.put("/api/line/check", ip);
        // An unknown uuid creates a user and a known one logs the same user in again; both cases
        // return a fresh token.
        routes.put("/api/device/register", (ex, p) -> {
            String uuid = p.get("devices_uuid");
            if (uuid == null || uuid.isEmpty()) {
                return fail(400, "缺少设备号");
            }
            JsonObject u = user("devices_uuid", uuid);
            if (u == null) {
                u = newUser(uuid);
            }
            return login(u);
        });
        // user() gives null for a missing or empty scan value, and new users get scan "", so they
        // can never log in this way.
        routes.put("/api/login/scan", (ex, p) -> {
            JsonObject u = user("scan", p.get("scan"));
            return u == null ? fail(400, "二维码无效") : login(u);
        });
        // An unknown mobile and a wrong password give the same message; has() compares as strings,
        // so a missing password param never matches.
        routes.put("/api/login/mobile", (ex, p) -> {
            JsonObject u = user("mobile", p.get("mobile"));
            return u == null || !has(u, "password", p.get("password"))
                    ? fail(400, "手机号或密码错误") : login(u);
        });
        routes.put("/api/login/account", (ex, p) -> {
            JsonObject u = user("account", p.get("account"));
            return u == null || !has(u, "account_pwd", p.get("account_pwd"))
                    ? fail(400, "账号或密码错误") : login(u);
        });
        // pick needs all five fields present on the user record, so seed users must carry every
        // one of them.
        routes.put("/api/user/detail", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonObject d = new JsonObject();
            d.add("user_info", pick(u, "shot_link", "level", "package_time", "money", "username"));
            return ok(d);
        });
        routes.put("/api/app/exit", (ex, p) -> ok(seed.get("exit").deepCopy()));
        // Stores a code from 100000 to 999999, since nextInt(900000) gives 0..899999; the code is
        // not in the answer and can be read only from the public codes map.
        routes.put("/api/code/send", (ex, p) -> {
            codes.put(p.get("mobile"), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            return ok(new JsonArray());
        });
        // The code is checked before the user, so a right code for an unregistered mobile is used
        // up even though the change fails.
        routes.put("/api/password/change", (ex, p) -> {
            JsonObject u = user("mobile", p.get("mobile"));
            if (!useCode(p)) {
                return fail(400, "验证码错误");
            }
            if (u == null) {
                return fail(400, "手机号未注册");
            }
            u.addProperty("password", p.get("password"));
            return ok(new JsonArray());
        });
        // A mobile owned by another user is refused before the code is checked, which leaves the
        // code usable; binding stores both mobile and password for later mobile login.
        routes.put("/api/bind/phone", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonObject other = user("mobile", p.get("mobile"));
            if (other != null && other != u) {
                return fail(400, "手机号已被绑定");
            }
            if (!useCode(p)) {
                return fail(400, "验证码错误");
            }
            u.addProperty("mobile", p.get("mobile"));
            u.addProperty("password", p.get("password"));
            return ok(new JsonObject());
        });
        // Needs no code; the request's password param is stored as account_pwd, the field that
        // /api/login/account checks.
        routes.put("/api/bind/account", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonObject other = user("account", p.get("account"));
            if (other != null && other != u) {
                return fail(400, "账号已存在");
            }
            u.addProperty("account", p.get("account"));
            u.addProperty("account_pwd", p.get("password"));
            return ok(new JsonObject());
        });
        // Gives an empty mibao string for an unknown account and for one without mibao alike, so
        // the answer does not tell the two apart.
        routes.put("/api/mibao/query", (ex, p) -> {
            JsonObject u = user("account", p.get("account"));
            JsonObject d = new JsonObject();
            d.addProperty("mibao", u == null || !u.has("mibao") ? "" : u.get("mibao").getAsString());
            return ok(d);
        });
        // The answer is compared with mibao_answer as a string; on a match the account password is
        // replaced, and no token is needed.
        routes.put("/api/mibao/reset", (ex, p) -> {
            JsonObject u = user("account", p.get("account"));
            if (u == null || !has(u, "mibao_answer", p.get("answer"))) {
                return fail(400, "密保答案错误");
            }
            u.addProperty("account_pwd", p.get("password"));
            return ok(new JsonObject());
        });
        // Copies each seed task and adds this user's share count (0 when absent) and is_draw,
        // which is 1 if the task id is already in drawn.
        routes.put("/api/mission/list", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement t : seed.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                task.addProperty("share_num", u.has("share_num") ? u.get("share_num").getAsInt() : 0);
                task.addProperty("is_draw", list(u, "drawn").contains(task.get("id")) ? 1 : 0);
                tasks.add(task);
            }
            JsonObject d = new JsonObject();
            d.add("shareTast", tasks);
            // Takes the user's shot_link element as is; if the user has none, add stores JSON
            // null.
            d.add("share_url", u.get("shot_link"));
            return ok(d);
        });
        // Looks the task up by tast_id as text. For example, with need_num 3 and share_num 2 it
        // fails as unfinished; with share_num 3 it records the id in drawn and pays the reward
        // once.
        routes.put("/api/mission/draw", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            for (JsonElement t : seed.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if (!has(task, "id", p.get("tast_id"))) {
                    continue;
                }
                int shared = u.has("share_num") ? u.get("share_num").getAsInt() : 0;
                if (shared < task.get("need_num").getAsInt()) {
                    return fail(400, "任务未完成");
                }
                if (list(u, "drawn").contains(task.get("id"))) {
                    return fail(400, "奖励已领取");
                }
                list(u, "drawn").add(task.get("id"));
                // money is kept as a decimal string, so it is parsed, raised and written back as a
                // string; "10" plus reward 5 gives "15".
                u.addProperty("money", String.valueOf(Integer.parseInt(u.get("money").getAsString()) + task.get("reward").getAsInt()));
                return ok(new JsonArray());
            }
            return fail(400, "任务不存在");
        });
        routes.put("/api/vip/packages", (ex, p) -> ok(seed.get("packages").deepCopy()));
        routes.put("/api/pay/channels", (ex, p) -> ok(seed.get("channels").deepCopy()));
        // Records an unpaid order for the user; pay_url is set only when channel_id names a seed
        // channel with no offline field, otherwise data is an empty object.
        routes.put("/api/pay/order", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", orders.size() + 1);
            order.add("user", u.get("id"));
            order.addProperty("package_id", p.get("package_id"));
            order.addProperty("channel_id", p.get("channel_id"));
            order.addProperty("paid", false);
            orders.add(order);
            JsonObject d = new JsonObject();
            for (JsonElement c : seed.getAsJsonArray("channels")) {
                if (has(c.getAsJsonObject(), "id", p.get("channel_id")) && !c.getAsJsonObject().has("offline")) {
                    d.addProperty("pay_url", baseUrl() + "/pay/" + order.get("id"));
                }
            }
            return ok(d);
        });
        routes.put("/api/live/streamers", (ex, p) -> ok(seed.get("streamers").deepCopy()));
        // Both live info paths give the same answer: dz points at the streamers endpoint, and list
        // carries those same seed streamers inline.
        Handler liveInfo = (ex, p) -> {
            JsonObject d = new JsonObject();
            d.addProperty("dz", baseUrl() + "/api/live/streamers");
            d.add("list", seed.get("streamers").deepCopy());
            return ok(d);
        };
        routes.put("/api/live/info", liveInfo);
        routes.put("/api/live/info2", liveInfo);
        // Works without a token; with one, the video moves to the front of the user's history and
        // is_collect reflects that user.
        routes.put("/api/video/detail", (ex, p) -> {
            JsonObject u = userOf(ex);
            JsonObject v = video(p.get("video_id"));
            if (v == null) {
                return fail(400, "视频不存在");
            }
            // Removing the id first and then prepending keeps each id once, newest first; history
            // [2,5] becomes [5,2] after viewing video 5.
            if (u != null) {
                JsonArray history = list(u, "history");
                history.remove(v.get("id"));
                JsonArray recent = new JsonArray();
                recent.add(v.get("id"));
                recent.addAll(history);
                u.add("history", recent);
            }
            JsonObject info = pick(v, "id", "title", "url", "thumb", "price", "update_time", "play_times");
            info.addProperty("is_collect", u != null && list(u, "collects").contains(v.get("id")) ? 1 : 0);
            info.addProperty("is_buy", 0);
            JsonObject d = new JsonObject();
            d.add("video_info", info);
            d.add("tags", v.get("tags").deepCopy());
            d.add("list", items(others(v, 0), u));
            d.add("hot_list", items(hot(), u));
            d.add("stop_ad", seed.get("stop_ad").deepCopy());
            d.add("banner_list", seed.get("banners").deepCopy());
            // These two keys appear only when the video has a key of the same name; the value
            // comes from the seed's top-level entry, not from the video.
            for (String extra : new String[] {"buffering_ad", "recharge_float"}) {
                if (v.has(extra)) {
                    d.add(extra, seed.get(extra).deepCopy());
                }
            }
            return ok(d);
        });
        routes.put("/api/video/change", (ex, p) -> {
            JsonObject v = video(p.get("video_id"));
            JsonObject d = new JsonObject();
            // ++changes runs before others, so the first call already shifts by four. An unknown
            // video_id gives v null, and then no video is left out.
            d.add("list", items(others(v, ++changes), userOf(ex)));
            d.add("hot_list", items(hot(), userOf(ex)));
            return ok(d);
        });
        // Both collect paths share this handler. It always removes the id first and adds it back
        // only for /api/video/collect, so collecting twice leaves one entry, and cancelling an
        // uncollected video still succeeds.
        Handler collect = (ex, p) -> {
            JsonObject u = userOf(ex);
            JsonObject v = video(p.get("video_id"));
            if (u == null || v == null) {
                // A missing token gives 401 even when the video id is also bad.
                return u == null ? fail(401, "请先登录") : fail(400, "视频不存在");
            }
            JsonArray collects = list(u, "collects");
            collects.remove(v.get("id"));
            if (ex.getRequestURI().getPath().equals("/api/video/collect")) {
                collects.add(v.get("id"));
            }
            return ok(new JsonArray());
        };
        routes.put("/api/video/collect", collect);
        routes.put("/api/video/collect/cancel", collect);
        // Needs no token and does not look the video up; each post is just appended to comments.
        routes.put("/api/video/comment", (ex, p) -> {
            JsonObject c = new JsonObject();
            c.addProperty("video_id", p.get("video_id"));
            c.addProperty("content", p.get("content"));
            comments.add(c);
            return ok(new JsonArray());
        });
        // Gives the same top four as hot_list, as a bare array in data.
        routes.put("/api/video/rank", (ex, p) -> ok(items(hot(), userOf(ex))));
        routes.put("/api/history/list", (ex, p) -> userList(ex, p, "history"));
        routes.put("/api/collect/list", (ex, p) -> userList(ex, p, "collects"));
        // Each id is parsed as an int and removed as a number primitive, so "3,7" drops ids 3 and
        // 7 when they are stored as numbers; data is the string "ok".
        routes.put("/api/history/delete", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            for (String id : p.getOrDefault("ids", "").split(",")) {
                list(u, "history").remove(new com.google.gson.JsonPrimitive(Integer.parseInt(id)));
            }
            return ok(new com.google.gson.JsonPrimitive("ok"));
        });
        // Matches keyword as a substring of each title and pages the results; this path does not
        // count searches, which /api/search/times handles on its own.
        routes.put("/api/search/list", (ex, p) -> videoPage(p, v -> v.get("title").getAsString().contains(p.getOrDefault("keyword", "")), userOf(ex)));
        // cate_id is compared with each video's cate as text, so "2" matches a numeric 2.
        routes.put("/api/cate/videos", (ex, p) -> videoPage(p, v -> has(v, "cate", p.get("cate_id")), userOf(ex)));
        routes.put("/api/home/cate", (ex, p) -> ok(seed.get("cates").deepCopy()));
        routes.put("/api/search/hot", (ex, p) -> {
            JsonObject d = new JsonObject();
            d.add("hot", seed.get("hot").deepCopy());
            return ok(d);
        });
        // Keeps only timestamps from the last ten minutes; a VIP searches without limit, others up
        // to SEARCH_LIMIT. With four recent searches, a non-VIP gets left 0 after this one is
        // added; with five, it gets code 201 and nothing is added.
        routes.put("/api/search/times", (ex, p) -> {
            JsonObject u = userOf(ex);
            if (u == null) {
                return fail(401, "请先登录");
            }
            long now = System.currentTimeMillis();
            JsonArray recent = new JsonArray();
            list(u, "searches").forEach(t -> {
                if (now - t.getAsLong() < 10 * 60 * 1000) {
                    recent.add(t);
                }
            });
            // The pruned list is written back before the limit check, so expired timestamps are
            // dropped even when the call then fails.
            u.add("searches", recent);
            // package_time is in seconds while now is in milliseconds, hence now / 1000; a VIP
            // gets left -1.
            boolean vip = u.get("package_time").getAsLong() > now / 1000;
            if (!vip && recent.size() >= SEARCH_LIMIT) {
                return fail(201, "搜索次数已达上限");
            }
            recent.add(now);
            JsonObject d = new JsonObject();
            d.addProperty("left", vip ? -1 : SEARCH_LIMIT - recent.size());
            return ok(d);
        });
        routes.put("/api/code/check", (ex, p) -> {
            JsonObject u = userOf(ex);
            JsonObject codes = seed.getAsJsonObject("codes");
            // A missing token gives 401 whatever the code; otherwise an unknown or already spent
            // code gives 400.
            if (u == null || !codes.has(p.getOrDefault("code", "")) || usedCodes.contains(p.get("code"))) {
                return u == null ? fail(401, "请先登录") : fail(400, "兑换码无效");
            }
            // The code is marked used before the coins are added, which blocks the same code for
            // every other user too; the message names the coin count.
            usedCodes.add(p.get("code"));
            int coins = codes.get(p.get("code")).getAsInt();
            u.addProperty("money", String.valueOf(Integer.parseInt(u.get("money").getAsString()) + coins));
            return answer(200, "兑换成功，获得" + coins + "金币", new JsonArray());
        });
        routes.put("/api/article/list", (ex, p) -> {
            JsonObject d = new JsonObject();
            d.add("list", seed.get("articles").deepCopy());
            return ok(d);
        });
        routes.put("/api/feedback", (ex, p) -> {
            JsonObject f = new JsonObject();
            f.addProperty("touch", p.get("touch"));
            f.addProperty("content", p.get("content"));
            feedback.add(f);
            return ok(new JsonArray());
        });
    }

    /** The user's id list under key (drawn tasks, collects, history), made empty when absent. */
    private static JsonArray list(JsonObject u, String key) {
        if (!u.has(key)) {
            u.add(key, new JsonArray());
        }
        return u.getAsJsonArray(key);
    }

    /**
     * Matches id as text and returns the seed object itself, so callers copy fields out with pick;
     * a null or unknown id gives null.
     */
    private JsonObject video(String id) {
        for (JsonElement v : seed.getAsJsonArray("videos")) {
            if (has(v.getAsJsonObject(), "id", id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** Four other videos, starting further along the list on each change. */
    private List<JsonObject> others(JsonObject v, int shift) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            if (v == null || !e.equals(v)) {
                all.add(e.getAsJsonObject());
            }
        }
        java.util.Collections.rotate(all, -4 * shift);
        return all.subList(0, Math.min(4, all.size()));
    }

    /** Videos by play count, most played first. */
    private List<JsonObject> hot() {
        List<JsonObject> all = new ArrayList<>();
        seed.getAsJsonArray("videos").forEach(e -> all.add(e.getAsJsonObject()));
        all.sort((a, b) -> b.get("play_times").getAsInt() - a.get("play_times").getAsInt());
        return all.subList(0, Math.min(4, all.size()));
    }

    /** One page (4 a page, "page" from 1) of the videos that match. */
    private JsonObject videoPage(Map<String, String> p, java.util.function.Predicate<JsonObject> match, JsonObject u) {
        List<JsonObject> found = new ArrayList<>();
        seed.getAsJsonArray("videos").forEach(e -> {
            if (match.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        });
        return page(p, found, u);
    }

    /**
     * Page n starts at (n-1)*4, capped at the list size so a page past the end is empty; with 6
     * matches, page 2 gives items 4 and 5, and page 3 gives none.
     */
    private JsonObject page(Map<String, String> p, List<JsonObject> found, JsonObject u) {
        int from = Math.min(found.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * 4);
        JsonObject d = new JsonObject();
        d.add("list", items(found.subList(from, Math.min(found.size(), from + 4)), u));
        return ok(d);
    }

    /** A page of the videos in the user's id list (history or collects), in its order. */
    private JsonObject userList(HttpExchange ex, Map<String, String> p, String key) {
        JsonObject u = userOf(ex);
        if (u == null) {
            return fail(401, "请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        list(u, key).forEach(id -> found.add(video(id.getAsString())));
        return page(p, found, u);
    }

    /** List items with the user's collect state. */
    private static JsonArray items(List<JsonObject> videos, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject item = pick(v, "id", "title", "thumb");
            item.addProperty("is_collect", u != null && list(u, "collects").contains(v.get("id")) ? 1 : 0);
            a.add(item);
        }
        return a;
    }

    /** True once for the code last sent to the request's mobile. */
    private boolean useCode(Map<String, String> p) {
        String code = p.get("code");
        return code != null && codes.remove(p.get("mobile"), code);
    }

    // ---- users and tokens ----

    /** The first user whose string field equals value, or null; an empty value matches no user. */
    public synchronized JsonObject user(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : users) {
            if (has(u, field, value)) {
                return u;
            }
        }
        return null;
    }

    /** The user of the request's token (header appauthorization), or null. */
    public synchronized JsonObject userOf(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("appauthorization");
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            return null;
        }
        for (JsonObject u : users) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    /**
     * Takes the next id after the largest one in use (ids 1, 2 and 7 give 8). Credential fields
     * are set blank, so they match no login, and username and shot_link are built from the id.
     */
    private JsonObject newUser(String uuid) {
        int id = 0;
        for (JsonObject u : users) {
            id = Math.max(id, u.get("id").getAsInt());
        }
        id++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        for (String f : new String[] {"account", "account_pwd", "mobile", "password", "scan"}) {
            u.addProperty(f, "");
        }
        u.addProperty("username", "user" + id);
        u.addProperty("money", "0");
        u.addProperty("package_time", 0);
        u.addProperty("level", 0);
        u.addProperty("shot_link", baseUrl() + "/s/" + id);
        u.addProperty("devices_uuid", uuid);
        users.add(u);
        return u;
    }

    /**
     * Issues a new 32-hex-digit token (a random UUID without dashes) on every login; the user's
     * earlier tokens stay valid.
     */
    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id").getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("config", seed.get("config").deepCopy());
        d.add("user_info", pick(u, "username", "money", "package_time"));
        d.add("ad", seed.get("ad").deepCopy());
        return ok(d);
    }

    /**
     * Compares any primitive by its string form, so a number 3 and a string "3" both match "3";
     * absent, null, object and array fields never match.
     */
    private static boolean has(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsString().equals(value);
    }

    /**
     * Deep copies keep later changes to the answer from reaching the user or the seed; every named
     * field must exist on o.
     */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject r = new JsonObject();
        for (String f : fields) {
            r.add(f, o.get(f).deepCopy());
        }
        return r;
    }

    // ---- HTTP plumbing ----

    private void dispatch(HttpExchange ex) throws IOException {
        // try (ex) closes the exchange on every path, including the dropped and 404 ones.
        try (ex) {
            String path = ex.getRequestURI().getPath();
            hits.add(path);
            if (dropPaths.contains(path)) {
                return; // closing without a response: the client sees an I/O failure
            }
            Handler h = routes.get(path);
            if (h == null) {
                // A length of -1 sends the status with no body.
                ex.sendResponseHeaders(404, -1);
                return;
            }
            JsonObject answer;
            // Only the handler runs under the lock; the body is written outside it, so a slow
            // client does not block other requests' state changes.
            synchronized (this) {
                answer = h.handle(ex, params(ex));
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // code 201 (search limit) also goes out as HTTP 201, which the app reads as response.code()
            ex.sendResponseHeaders(answer.get("code").getAsInt() == 201 ? 201 : 200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query string params, then form-url-encoded body params. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        // Body params are parsed second, so they overwrite a query param with the same name.
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        // Splits on & and then on the first =, so a=b=c gives key a with value b=c, and a bare key
        // gets an empty value; URLDecoder also turns + into a space.
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject ok(JsonElement data) {
        return answer(200, "ok", data);
    }

    /**
     * data is added as null, which the JSON output shows as null.
     */
    private static JsonObject fail(int code, String msg) {
        return answer(code, msg, null);
    }

    /**
     * Every answer carries code, msg and data; dispatch reads code to choose the HTTP status, so
     * it must stay an integer.
     */
    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /**
     * Copies the list at request time, so later changes to it do not alter an answer already
     * built.
     */
    private static JsonArray toArray(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("server/seed.json");
        // A missing resource is reported as an IOException, which start turns into a
        // RuntimeException.
        if (in == null) {
            throw new IOException("server/seed.json not on the classpath");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
