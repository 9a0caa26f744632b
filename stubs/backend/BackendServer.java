/*
 * Stand-in for the app's backend: the server behind network/ApiService (and the report and event
 * hosts of reportAf, sendTraceData and postAppEvent), which can't be had. A small real HTTP server
 * on 127.0.0.1 that answers every ApiService endpoint in the app's envelopes (HttpData, HttpItems),
 * serves content from its data file (stubs/backend/data.json, or system property backend.data) and the
 * images and subtitle files it names from files/ beside it, and keeps each user's state in memory.
 * There is no billing service behind it: orders stay unpaid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One user, made by device login. Public so tests can look at the state. */
    public static final class User {
        public final String id, deviceId;
        public String token, name, openid, headImgUrl, email, platform, appId, pid, mcc, pushToken;
        public int coin, coinBonus, signinDays;
        public LocalDate lastSignin;
        public final Map<String, Long> favorites = new HashMap<>();   // contentId -> when
        public final Set<String> likes = new HashSet<>();              // sectionIds
        public final Map<String, Watch> history = new HashMap<>();     // contentId -> last episode watched
        public final Set<String> unlocked = new HashSet<>();           // sectionIds
        public final List<JsonObject> transactions = new ArrayList<>();
        public final Set<String> tasksDone = new HashSet<>(), tasksClaimed = new HashSet<>(), finishedTypes = new HashSet<>();

        User(String id, String deviceId) { this.id = id; this.deviceId = deviceId; }
    }

    public static final class Watch {
        public int episode, seconds;
        public long when;
    }

    public static final class Order {
        public String id, userId, productId, extendProductId, name, contentId, sectionId, currency, formattedPrice,
                createTime, failureCode, failureMessage;
        public int type, coinsBuy, coinsBonus;
        public long localPrice;
        public boolean paid;   // only a verified purchase would set it; Order/List shows paid orders
    }

    static final class Drama {
        String id, name, description, coverUrl, corner;
        List<String> tags = List.of();
        JsonArray subtitles;
        int episodes, free, coin, finished, favoriteCount, likeCount;
    }

    static final class Req {
        String method, path, token;
        final Map<String, String> p = new HashMap<>();
        JsonElement body;
        User user;

        String get(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }

        int num(String k, int def) {
            try { return Integer.parseInt(p.get(k)); } catch (RuntimeException e) { return def; }
        }
    }

    private final HttpServer http;
    private final int port;
    private final JsonObject data;
    private final Path files;
    private final List<Drama> dramas;
    private final Map<String, User> byToken = new HashMap<>(), byDevice = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private long seq = 10000;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        Path file = Path.of(System.getProperty("backend.data", "stubs/backend/data.json"));
        data = JsonParser.parseString(Files.readString(file).replace("{base}", "http://127.0.0.1:" + this.port))
                .getAsJsonObject();
        files = file.toAbsolutePath().getParent().resolve("files");
        dramas = GSON.fromJson(data.get("dramas"), new TypeToken<List<Drama>>() {}.getType());
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend stand-in on " + s.baseUrl());
    }

    public int port() { return port; }

    public String baseUrl() { return "http://127.0.0.1:" + port + "/"; }

    public void stop() { http.stop(0); }

    /** What heartbeat, /report/af, /report/v2, /app/event and the other report endpoints received, by path. */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, List.of()));
    }

    public synchronized List<User> users() { return new ArrayList<>(byDevice.values()); }

    public synchronized User user(String token) { return byToken.get(token); }

    public synchronized List<Order> orders() { return new ArrayList<>(orders); }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            Req r = read(ex);
            if (r.path.startsWith("/files/")) { file(ex, r.path.substring(7)); return; }
            synchronized (this) {
                r.user = r.token == null ? null : byToken.get(r.token);
                out = route(r);
            }
            if (out == null) { status = 404; out = env(404, "no such endpoint", null); }
        } catch (RuntimeException e) {
            status = 500;
            out = env(500, String.valueOf(e), null);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** A file of files/: the images and subtitles the data names. */
    private void file(HttpExchange ex, String name) throws IOException {
        Path f = files.resolve(name).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) { send(ex, 404, "text/plain", new byte[0]); return; }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "text/vtt; charset=utf-8", Files.readAllBytes(f));
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // The app sends "Authorization: Bearer <token>"; getUserDetail also puts it in the query. A body
        // "token" is something else (a purchase or push token).
        r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.p.get("token");
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!text.isBlank()) {
            try { r.body = JsonParser.parseString(text); } catch (RuntimeException e) { r.body = new JsonPrimitive(text); }
            if (r.body.isJsonObject()) for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
        }
        return r;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private JsonObject route(Req r) {
        switch (r.method + " " + r.path) {
            case "GET /api/User/Login": return login(r);
            case "GET /api/App/Config": return ok(data.get("config"));
            case "GET /api/v2/App/i18n": return i18n(r);
            case "GET /api/AppChannel/List": return channels();
            case "GET /api/OperationPopup/List": return ok(data.get("popups"));
            case "GET /api/v2/OperationPopup/List": return ok(data.get("floatPopups"));
            case "POST /api/app/HeartBeat":
            case "POST /report/af":
            case "POST /report/v2":
            case "POST /app/event": record(r); return ok(r.path.startsWith("/report") ? new JsonPrimitive(true) : null);
            default:
        }
        if (!r.path.startsWith("/api/")) return null;
        if (r.user == null) return env(401, "token invalid", null);
        User u = r.user;
        switch (r.method + " " + r.path) {
            case "GET /api/User/Detail": return ok(userInfo(u));
            case "GET /api/User/DeleteAccount": byToken.remove(u.token); byDevice.remove(u.deviceId); return ok(null);
            case "GET /api/User/BindSns": return bindSns(r, u);
            case "POST /api/User/BindAppId":
            case "POST /api/v2/User/BindAppId": return bindAppId(r, u);
            case "POST /api/AppPush/Token": u.pushToken = r.get("token"); record(r); return ok(null);
            case "POST /api/AppPush/MessageActive":
            case "POST /api/userFeedback/AppRating": record(r); return ok(null);
            case "GET /api/v2/content/List": return home(r, u);
            case "GET /api/Content/List": return discover(r, u);
            case "GET /api/v2/Content/Recommend": return recommend(r, u);
            case "GET /api/Section/List": return sections(r, u);
            case "GET /api/Player/Play": return play(r, u);
            case "GET /api/Player/Next": return next(r, u);
            case "GET /api/Player/Report": return report(r, u);
            case "GET /api/Player/Last": return last(u);
            case "GET /api/Player/History": return history(r, u);
            case "GET /api/Like/Save": return like(r, u);
            case "GET /api/Favorite/Save": return favor(r, u);
            case "GET /api/Favorite/List": return favorites(r, u);
            case "GET /api/v3/Product/List": return allProducts();
            case "GET /api/v5/Product/List": return ok(data.get("products"));
            case "POST /api/Order/Create": return createOrder(r, u);
            case "POST /api/Order/Verify": record(r); return env(0, "purchase not confirmed by a billing service", new JsonPrimitive(false));
            case "POST /api/Order/FailureReason": return orderFailure(r, u);
            case "GET /api/Order/List": return orderList(r, u);
            case "GET /api/Transaction/List": return page(reversed(u.transactions), r);
            case "GET /api/Activity/List": return ok(activities(u));
            case "GET /api/Activity/Reward": return reward(r, u);
            case "GET /api/Activity/Finish": if (r.get("activityType") != null) u.finishedTypes.add(r.get("activityType")); return ok(null);
            case "GET /api/Iaa/Track": return iaa(r, u);
            default: return null;
        }
    }

    // ---- envelopes and JSON helpers ----------------------------------------------------------

    private static JsonObject env(int code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject ok(JsonElement data) { return env(0, "success", data); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    /** HttpItems page of the list, by the request's pageIndex (from 1) and pageSize. */
    private static JsonObject pageOf(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 20)), index = Math.max(1, r.num("pageIndex", 1));
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) items.add(all.get(i));
        return obj("current", index, "pageIndex", index, "pageSize", size, "items", items,
                "totalItems", all.size(), "totalPages", (all.size() + size - 1) / size);
    }

    private static JsonObject page(List<JsonObject> all, Req r) { return ok(pageOf(all, r)); }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        Collections.reverse(l);
        return l;
    }

    private void record(Req r) {
        received.computeIfAbsent(r.path, k -> new ArrayList<>()).add(obj("userId", r.user == null ? null : r.user.id,
                "params", GSON.toJsonTree(r.p), "body", r.body, "time", LocalDateTime.now().format(TIME)));
    }

    private String str(String key) { return data.get(key).getAsString(); }

    // ---- users -------------------------------------------------------------------------------

    private JsonObject login(Req r) {
        String device = r.get("deviceId");
        if (device == null) return env(1, "deviceId missing", null);
        JsonObject blocked = data.getAsJsonObject("blockedDevices");
        if (blocked.has(device)) return env(10002, "user is blocked", blocked.get(device));
        User u = byDevice.get(device);
        if (u == null) {
            u = new User(String.valueOf(++seq), device);
            JsonObject start = data.getAsJsonObject("newUser");
            u.coin = start.get("coin").getAsInt();
            u.coinBonus = start.get("coinBonus").getAsInt();
            u.name = "Guest" + u.id;
            u.token = UUID.randomUUID().toString().replace("-", "");
            byDevice.put(device, u);
            byToken.put(u.token, u);
        }
        u.mcc = r.get("mcc") != null ? r.get("mcc") : u.mcc;
        return ok(new JsonPrimitive(u.token));
    }

    private JsonObject userInfo(User u) {
        JsonObject o = data.getAsJsonObject("newUser").deepCopy();
        o.remove("coin");
        o.remove("coinBonus");
        JsonObject info = obj("id", u.id, "coin", u.coin, "coinBonus", u.coinBonus, "allCoin", u.coin + u.coinBonus,
                "openid", u.openid, "headImgUrl", u.headImgUrl, "userCode", u.id, "name", u.name, "appId", u.appId);
        o.entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        return info;
    }

    /** Links a Google or Facebook account; an account already linked to another user switches to that user. */
    private JsonObject bindSns(Req r, User u) {
        String union = r.get("unionId");
        if (union == null) return env(1, "unionId missing", null);
        for (User other : byDevice.values())
            if (other != u && union.equals(other.openid)) return ok(new JsonPrimitive(other.token));
        u.openid = union;
        u.platform = r.get("thirdPlatformName");
        u.email = r.get("email");
        if (r.get("nickname") != null) u.name = r.get("nickname");
        u.headImgUrl = r.get("avatarUrl");
        return ok(new JsonPrimitive(u.token));
    }

    private JsonObject bindAppId(Req r, User u) {
        record(r);
        String app = r.get("app_id");
        if (app != null && !app.equals("0")) u.appId = app;
        if (r.get("pid") != null) u.pid = r.get("pid");
        return ok(obj("deepLinkValue", r.get("deep_link_value"), "userInfo", userInfo(u)));
    }

    // ---- config, i18n, channels ---------------------------------------------------------------

    private JsonObject i18n(Req r) {
        JsonObject i = data.getAsJsonObject("i18n");
        String lang = r.get("lang") != null && i.has(r.get("lang")) ? r.get("lang") : "en";
        JsonArray items = new JsonArray();
        for (JsonElement l : i.getAsJsonArray("langList")) {
            String code = l.getAsJsonObject().get("code").getAsString();
            items.add(obj("lang", code, "data", i.get(code)));
        }
        return ok(obj("currentLang", lang, "i18nVersion", i.get("version"), "items", items, "langList", i.get("langList")));
    }

    private JsonObject channels() {
        JsonArray a = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("channels"))
            a.add(obj("channelId", c.getAsJsonObject().get("channelId"), "channelName", c.getAsJsonObject().get("channelName")));
        return ok(a);
    }

    // ---- content -----------------------------------------------------------------------------

    private Drama drama(String id) {
        for (Drama d : dramas) if (d.id.equals(id)) return d;
        return null;
    }

    private static String sid(Drama d, int n) { return d.id + String.format("%03d", n); }

    /** Episode number of sectionId within the drama, or 0. */
    private static int episode(Drama d, String sectionId) {
        for (int n = 1; n <= d.episodes; n++) if (sid(d, n).equals(sectionId)) return n;
        return 0;
    }

    private static boolean locked(Drama d, int n, User u) {
        return n > d.free && d.coin > 0 && !u.unlocked.contains(sid(d, n));
    }

    /** The first locked episode before n, or 0: episodes are unlocked in order. */
    private static int lockedBefore(Drama d, int n, User u) {
        for (int k = d.free + 1; k < n; k++) if (locked(d, k, u)) return k;
        return 0;
    }

    private int current(Drama d, User u) {
        Watch w = u.history.get(d.id);
        return w == null ? 1 : w.episode;
    }

    private int favorCount(Drama d) {
        int n = d.favoriteCount;
        for (User o : byDevice.values()) if (o.favorites.containsKey(d.id)) n++;
        return n;
    }

    private int likeCount(Drama d, int ep) {
        int n = d.likeCount;
        for (User o : byDevice.values()) if (o.likes.contains(sid(d, ep))) n++;
        return n;
    }

    private String media(Drama d, int n) { return String.format(str("mediaUrl"), sid(d, n)); }

    private JsonObject content(Drama d, User u) {
        int n = current(d, u);
        return obj("contentId", d.id, "contentName", d.name, "coverUrl", d.coverUrl, "description", d.description,
                "favoriteStatus", u.favorites.containsKey(d.id) ? 1 : 0, "favoriteCount", favorCount(d),
                "slideTitle", String.join(" / ", d.tags), "paymentType", d.free < d.episodes && d.coin > 0 ? "1" : "0",
                "sectionCount", d.episodes, "sectionId", sid(d, n), "orderNumber", n,
                "likeStatus", u.likes.contains(sid(d, n)) ? 1 : 0, "likeCount", likeCount(d, n),
                "cornerMarker", d.corner, "contentTag", d.tags.isEmpty() ? null : d.tags.get(0), "contentTags", d.tags,
                "mediaUrl", locked(d, n, u) ? null : media(d, n), "finishStatus", d.finished,
                "shareData", obj("title", d.name, "desc", d.description, "imgUrl", d.coverUrl,
                        "link", String.format(str("shareLink"), d.id)),
                "retainConfig", data.get("retainConfig"));
    }

    private JsonObject section(Drama d, int n, User u) {
        boolean lock = locked(d, n, u);
        Watch w = u.history.get(d.id);
        return obj("sectionId", sid(d, n), "sectionName", "EP." + n, "contentId", d.id, "contentName", d.name,
                "coverUrl", d.coverUrl, "orderNumber", n, "sectionCount", d.episodes, "coin", n > d.free ? d.coin : 0,
                "lockStatus", lock, "code", lock ? 1 : 0, "mediaUrl", lock ? null : media(d, n),
                "likeCount", likeCount(d, n), "likeStatus", u.likes.contains(sid(d, n)) ? 1 : 0,
                "favoriteStatus", u.favorites.containsKey(d.id) ? 1 : 0, "favoriteCount", favorCount(d),
                "playedSeconds", w != null && w.episode == n ? w.seconds : 0, "playedSections", w == null ? 0 : w.episode,
                "paymentType", n > d.free && d.coin > 0 ? "1" : "0", "subtitles", d.subtitles,
                "shareData", obj("title", d.name, "desc", d.description, "imgUrl", d.coverUrl,
                        "link", String.format(str("shareLink"), d.id)));
    }

    private JsonObject home(Req r, User u) {
        JsonArray channels = data.getAsJsonArray("channels");
        JsonObject channel = channels.get(0).getAsJsonObject();   // an unknown channel ("0" = none) gets the first
        for (JsonElement c : channels)
            if (c.getAsJsonObject().get("channelId").getAsString().equals(r.get("channelId"))) channel = c.getAsJsonObject();
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement b : channel.getAsJsonArray("boxes")) {
            JsonObject box = b.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement id : box.getAsJsonArray("contents")) {
                Drama d = drama(id.getAsString());
                if (d != null) items.add(content(d, u));
            }
            box.remove("contents");
            box.add("items", items);
            boxes.add(box);
        }
        return page(boxes, r);
    }

    private JsonObject discover(Req r, User u) {
        List<JsonObject> all = new ArrayList<>();
        for (Drama d : dramas) all.add(content(d, u));
        JsonObject page = pageOf(all, r);
        return ok(obj("boxType", 0, "boxScene", r.get("page"), "items", page.get("items")));
    }

    private JsonObject recommend(Req r, User u) {
        JsonArray a = new JsonArray();
        for (Drama d : dramas)
            if (!d.id.equals(r.get("contentId")) && !u.favorites.containsKey(d.id) && a.size() < data.get("recommendCount").getAsInt())
                a.add(content(d, u));
        return a.isEmpty() ? env(2004, "no content", null) : ok(a);
    }

    private JsonObject sections(Req r, User u) {
        Drama d = drama(r.get("contentId"));
        if (d == null) return env(1, "no such content", null);
        List<JsonObject> all = new ArrayList<>();
        for (int n = 1; n <= d.episodes; n++) all.add(section(d, n, u));
        JsonObject page = pageOf(all, r);
        int index = page.get("pageIndex").getAsInt(), pages = page.get("totalPages").getAsInt();
        page.addProperty("hasNextPage", index < pages);
        page.addProperty("contentFollowState", u.favorites.containsKey(d.id) ? 1 : 0);
        page.addProperty("contentName", d.name);
        page.addProperty("sectionUpdateInfo", d.finished == 1 ? "Completed" : "Updated to EP." + d.episodes);
        return ok(page);
    }

    /**
     * Plays an episode: a free or unlocked one answers with its media URL; a locked one is unlocked with the
     * user's coins (bonus coins first) when the episodes before it are unlocked and the coins suffice,
     * except for preloads. Otherwise curr.code is 1 (not enough coins) or 2 (unlock in order).
     */
    private JsonObject play(Req r, User u) {
        Drama d = drama(r.get("contentId"));
        if (d == null) return env(1, "no such content", null);
        int n = r.get("sectionId") != null ? episode(d, r.get("sectionId")) : current(d, u);
        if (n == 0) return env(1, "no such episode", null);
        boolean preload = "1".equals(r.get("preloadStatus"));
        int cost = 0, code = 0;
        if (locked(d, n, u)) {
            if (lockedBefore(d, n, u) > 0) code = 2;
            else if (preload || u.coin + u.coinBonus < d.coin) code = 1;
            else { spend(u, d, n); cost = d.coin; }
        }
        if (code == 0 && !preload) watch(u, d, n, -1);
        return ok(playResponse(d, n, u, code, cost, "1".equals(r.get("sectionListStatus"))));
    }

    private JsonObject playResponse(Drama d, int n, User u, int code, int cost, boolean withList) {
        JsonObject curr = section(d, n, u);
        curr.addProperty("code", code);
        JsonArray list = null;
        if (withList) {
            list = new JsonArray();
            for (int k = 1; k <= d.episodes; k++) list.add(section(d, k, u));
        }
        JsonObject content = content(d, u);
        content.addProperty("sectionId", sid(d, n));
        content.addProperty("orderNumber", n);
        return obj("user", userInfo(u), "content", content, "curr", curr,
                "prev", n > 1 ? section(d, n - 1, u) : null, "next", n < d.episodes ? section(d, n + 1, u) : null,
                "sectionList", list, "iaa", data.get("iaa"), "unlockCoin", String.valueOf(n > d.free ? d.coin : 0),
                "unlockType", n > d.free && d.coin > 0 ? "1" : "0", "costCoin", String.valueOf(cost));
    }

    private void spend(User u, Drama d, int n) {
        int bonus = Math.min(u.coinBonus, d.coin);
        u.coinBonus -= bonus;
        u.coin -= d.coin - bonus;
        u.unlocked.add(sid(d, n));
        u.transactions.add(obj("id", String.valueOf(++seq), "contentId", d.id, "contentCoverUrl", d.coverUrl,
                "contentName", d.name, "sectionId", sid(d, n), "sectionName", "EP." + n, "sectionOrderNumber", String.valueOf(n),
                "coin", String.valueOf(d.coin), "createTime", LocalDateTime.now().format(TIME)));
    }

    /** Remembers the episode as the drama's last played one; seconds -1 keeps the position of the same episode. */
    private void watch(User u, Drama d, int n, int seconds) {
        Watch w = u.history.computeIfAbsent(d.id, k -> new Watch());
        if (seconds >= 0) w.seconds = seconds;
        else if (w.episode != n) w.seconds = 0;
        w.episode = n;
        w.when = ++seq;
    }

    /** The next drama after contentId, at the user's episode of it (no coins are spent here). */
    private JsonObject next(Req r, User u) {
        int i = dramas.indexOf(drama(r.get("contentId")));
        Drama d = dramas.get((i + 1) % dramas.size());
        int n = current(d, u);
        return ok(playResponse(d, n, u, locked(d, n, u) ? 1 : 0, 0, false));
    }

    private JsonObject report(Req r, User u) {
        record(r);
        Drama d = drama(r.get("contentId"));
        int n = d == null ? 0 : episode(d, r.get("sectionId"));
        int seconds = r.num("playedSeconds", -1);
        if (n > 0 && seconds >= 0 && !locked(d, n, u)) watch(u, d, n, seconds);
        return ok(null);
    }

    private List<Drama> byRecent(Map<String, Long> when) {
        List<Drama> l = new ArrayList<>();
        for (Drama d : dramas) if (when.containsKey(d.id)) l.add(d);
        l.sort(Comparator.comparing((Drama d) -> when.get(d.id)).reversed());
        return l;
    }

    private Map<String, Long> historyTimes(User u) {
        Map<String, Long> m = new HashMap<>();
        u.history.forEach((k, w) -> m.put(k, w.when));
        return m;
    }

    private JsonObject last(User u) {
        List<Drama> l = byRecent(historyTimes(u));
        return ok(l.isEmpty() ? null : section(l.get(0), current(l.get(0), u), u));
    }

    private JsonObject history(Req r, User u) {
        List<JsonObject> all = new ArrayList<>();
        for (Drama d : byRecent(historyTimes(u))) all.add(section(d, current(d, u), u));
        return page(all, r);
    }

    private JsonObject favorites(Req r, User u) {
        List<JsonObject> all = new ArrayList<>();
        for (Drama d : byRecent(u.favorites)) all.add(section(d, current(d, u), u));
        return page(all, r);
    }

    private JsonObject like(Req r, User u) {
        Drama d = drama(r.get("contentId"));
        int n = d == null ? 0 : episode(d, r.get("sectionId"));
        if (n == 0) return env(1, "no such episode", null);
        if ("1".equals(r.get("status"))) u.likes.add(sid(d, n)); else u.likes.remove(sid(d, n));
        return ok(new JsonPrimitive(String.valueOf(likeCount(d, n))));
    }

    private JsonObject favor(Req r, User u) {
        Drama d = drama(r.get("contentId"));
        if (d == null) return env(1, "no such content", null);
        if ("1".equals(r.get("status"))) u.favorites.putIfAbsent(d.id, ++seq); else u.favorites.remove(d.id);
        return ok(new JsonPrimitive(String.valueOf(favorCount(d))));
    }

    // ---- products and orders -----------------------------------------------------------------

    private JsonObject allProducts() {
        JsonObject p = data.getAsJsonObject("products"), ids = new JsonObject();
        for (String list : new String[] {"coinList", "subscribeList"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : p.getAsJsonArray(list)) a.add(e.getAsJsonObject().get("extendProductId"));
            ids.add(list, a);
        }
        return ok(ids);
    }

    private JsonObject product(String id) {
        JsonObject p = data.getAsJsonObject("products");
        for (String list : new String[] {"coinList", "subscribeList"})
            for (JsonElement e : p.getAsJsonArray(list))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Creates an unpaid order and answers its number; only a verified purchase could pay it. */
    private JsonObject createOrder(Req r, User u) {
        JsonObject p = product(r.get("productId"));
        if (p == null) return env(1, "no such product", null);
        Order o = new Order();
        o.id = String.valueOf(++seq);
        o.userId = u.id;
        o.productId = r.get("productId");
        o.extendProductId = p.get("extendProductId").getAsString();
        o.type = p.get("type").getAsInt();
        o.coinsBuy = p.has("coinsBuy") ? p.get("coinsBuy").getAsInt() : 0;
        o.coinsBonus = p.has("coinsBonus") ? p.get("coinsBonus").getAsInt() : 0;
        o.name = p.has("subscribeTitle") ? p.get("subscribeTitle").getAsString() : o.coinsBuy + " coins";
        o.contentId = r.get("contentId");
        o.sectionId = r.get("sectionId");
        o.currency = r.get("priceCurrencyCode");
        try { o.localPrice = Long.parseLong(r.p.get("localPrice")); } catch (RuntimeException e) { o.localPrice = 0; }
        o.formattedPrice = r.get("formattedPrice");
        o.createTime = LocalDateTime.now().format(TIME);
        orders.add(o);
        return ok(new JsonPrimitive(o.id));
    }

    private JsonObject orderFailure(Req r, User u) {
        for (Order o : orders)
            if (o.userId.equals(u.id) && o.id.equals(r.get("productOrderId"))) {
                o.failureCode = r.get("respCode");
                o.failureMessage = r.get("respMsg");
                return ok(null);
            }
        return env(1, "no such order", null);
    }

    private JsonObject orderList(Req r, User u) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(u.id) && o.paid)
                all.add(obj("id", o.id, "name", o.name, "createTime", o.createTime, "coinsBuy", o.coinsBuy,
                        "coinsBuyText", o.coinsBuy > 0 ? "+" + o.coinsBuy : o.name, "coinsBonus", o.coinsBonus,
                        "coinsBonusText", o.coinsBonus > 0 ? "+" + o.coinsBonus : null, "productType", o.type));
        }
        return page(all, r);
    }

    // ---- sign-in days and tasks --------------------------------------------------------------

    /** Days in the current check-in streak: 0 once a day was missed or a 7-day round ended before today. */
    private static int streak(User u) {
        LocalDate today = LocalDate.now();
        if (u.lastSignin == null) return 0;
        if (u.lastSignin.equals(today)) return u.signinDays;
        return u.lastSignin.equals(today.minusDays(1)) && u.signinDays < 7 ? u.signinDays : 0;
    }

    private boolean taskDone(JsonObject t, User u) {
        String id = t.get("id").getAsString(), type = t.get("type").getAsString();
        return u.tasksDone.contains(id) || u.finishedTypes.contains(type)
                || type.equals("2") && u.openid != null
                || type.equals("3") && !u.transactions.isEmpty()
                || type.equals("4");   // the app itself shows it only once notifications are allowed
    }

    private JsonObject activities(User u) {
        JsonObject s = data.getAsJsonObject("signin");
        JsonArray coins = s.getAsJsonArray("coins"), days = new JsonArray(), tasks = new JsonArray();
        int streak = streak(u);
        for (int i = 1; i <= coins.size(); i++)
            days.add(obj("id", "d" + i, "orderNumber", i, "coinBonusText", "+" + coins.get(i - 1).getAsInt(), "status", i <= streak ? 1 : 0));
        JsonArray buttons = data.getAsJsonArray("taskButtons");
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int status = u.tasksClaimed.contains(t.get("id").getAsString()) ? 2 : taskDone(t, u) ? 1 : 0;
            tasks.add(obj("id", t.get("id"), "type", t.get("type"), "name", t.get("name"), "coinBonusText", "+" + t.get("coins").getAsInt(),
                    "status", status, "buttonText", buttons.get(status), "icon", t.get("icon"), "target", t.get("target"),
                    "iaaActivityId", t.get("iaaActivityId"), "popupImg", t.get("popupImg")));
        }
        boolean today = LocalDate.now().equals(u.lastSignin);
        return obj("signinTasks", days, "specialTasks", tasks, "signinStatus", today ? 1 : 0, "signinDaysContinuous", streak,
                "signinDaysContinuousText", String.format(s.get("daysText").getAsString(), streak),
                "signinText", s.get(today ? "doneText" : "text"), "coin", String.valueOf(u.coin + u.coinBonus));
    }

    /** Claims a finished task's coins, or (any other id) today's check-in reward, once a day. */
    private JsonObject reward(Req r, User u) {
        String id = r.p.getOrDefault("activityId", "");
        String tip = data.getAsJsonObject("signin").get("rewardTip").getAsString();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("id").getAsString().equals(id)) continue;
            if (u.tasksClaimed.contains(id) || !taskDone(t, u)) return env(1, "task not finished", null);
            u.tasksClaimed.add(id);
            u.coinBonus += t.get("coins").getAsInt();
            return ok(obj("tip1", "+" + t.get("coins").getAsInt(), "tip3", tip, "popupState", 0));
        }
        if (LocalDate.now().equals(u.lastSignin)) return env(1, "already checked in today", null);
        JsonArray coins = data.getAsJsonObject("signin").getAsJsonArray("coins");
        u.signinDays = streak(u) % coins.size() + 1;
        u.lastSignin = LocalDate.now();
        int c = coins.get(u.signinDays - 1).getAsInt();
        u.coinBonus += c;
        return ok(obj("tip1", "+" + c, "tip3", tip, "popupState", 0));
    }

    /** Ad events: type 1 displayed (answers a log id), type 3 rewarded (unlocks the episode or finishes the task). */
    private JsonObject iaa(Req r, User u) {
        record(r);
        String logId = r.get("logId") != null && !"0".equals(r.get("logId")) ? r.get("logId") : "L" + (++seq);
        if ("3".equals(r.get("type"))) {
            Drama d = drama(r.get("contentId"));
            int n = d == null ? 0 : episode(d, r.get("sectionId"));
            if (n > 0 && locked(d, n, u) && lockedBefore(d, n, u) == 0) u.unlocked.add(sid(d, n));
            if (r.get("activityId") != null && !"0".equals(r.get("activityId"))) u.tasksDone.add(r.get("activityId"));
        }
        return ok(obj("logId", logId));
    }
}
