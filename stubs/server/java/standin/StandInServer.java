// Stand-in for the app's backend (POST /api) and for the YouTube Data API v3 (GET /youtube/v3/videos,
// /channels, /search), plus the user's acts on YouTube (POST /youtube/act). One local process; state in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server. Port: first program argument, else system property standin.port, else 8089 (0 = any
 * free port). Catalogue: system property standin.catalogue, else stubs/server/catalogue.json; the
 * placeholder thumbnail thumb.png lies beside it. Latest app version: system property standin.version,
 * else "1.0".
 */
public class StandInServer {
    static final int START_POINTS = 20, PAGE_SIZE = 10, BONUS_CLICKS = 75, BONUS_POINTS = 100;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Set<String> USER_ACTIONS = Set.of("getUserDetails", "logout", "contactUs", "autoPlay", "getTotalViews",
            "earnPoints", "confirmPoints", "addLink", "getMySites", "videoAction", "editVideo", "getDailyBonusData",
            "giveDailyBonusData", "leaderBoard");

    static class Video { String id, channelId, title, description; long likeCount, dislikeCount, viewCount; }
    static class Channel { String id, title, description; long subscriberCount; boolean hiddenSubscriberCount; }
    static class Catalogue { List<Video> videos = new ArrayList<>(); List<Channel> channels = new ArrayList<>(); }

    static class User {
        String id, name, email, createdAt, updatedAt, autoEnable = "0", deviceToken = "", bonusDay = "";
        int views = START_POINTS, subs = START_POINTS, likes = START_POINTS;
        final Map<String, Integer> clicks = new HashMap<>();   // day -> confirmed clicks
        final Set<String> done = new HashSet<>();              // campaign ids credited to this user
    }

    static class Campaign {
        String id, userId, url, type, title, thumbnail, playTime, createdAt;
        int target, dailyLimit, count;
        boolean paused, deleted;
        final Map<String, Integer> byDay = new HashMap<>();     // day -> confirmed clicks
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String version = System.getProperty("standin.version", "1.0");
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Campaign> campaigns = new LinkedHashMap<>(); // insertion order = oldest first
    private final List<String[]> contactMessages = new ArrayList<>();
    private int nextUser = 1, nextCampaign = 1;
    private HttpServer server;

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        Catalogue c;
        Path catalogue = Paths.get(System.getProperty("standin.catalogue", "stubs/server/catalogue.json"));
        try (Reader r = Files.newBufferedReader(catalogue)) {
            c = s.gson.fromJson(r, Catalogue.class);
        }
        byte[] thumb = Files.readAllBytes(catalogue.resolveSibling("thumb.png"));
        for (Video v : c.videos) s.videos.put(v.id, v);
        for (Channel ch : c.channels) s.channels.put(ch.id, ch);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/api", s::api);
        s.server.createContext("/youtube/", s::youtube);
        s.server.createContext("/thumb.png", ex -> send(ex, 200, "image/png", thumb));
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8089"));
        StandInServer s = start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- backend

    private void api(HttpExchange ex) throws IOException {
        JsonObject req;
        try {
            req = new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "Bad JSON body".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        JsonElement reply;
        synchronized (this) {
            reply = act(str(req, "action"), d);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement act(String action, JsonObject d) {
        String today = LocalDate.now().toString();
        switch (action) {
            case "checkVersion": return ok("", version);
            case "getCurrentTime": return ok("", LocalDateTime.now().format(TIME));
            case "login": {
                String email = str(d, "email").trim(), name = str(d, "name").trim();
                if (email.isEmpty()) return no("Email is required");
                User u = null;
                for (User x : users.values()) if (x.email.equalsIgnoreCase(email)) u = x;
                if (u == null) {
                    u = new User();
                    u.id = String.valueOf(nextUser++);
                    u.email = email;
                    u.createdAt = now();
                    users.put(u.id, u);
                }
                if (!name.isEmpty()) u.name = name;
                if (u.name == null) u.name = email;
                u.updatedAt = now();
                return ok("Login successful", userJson(u));
            }
            case "getAutoPlayLinks": {
                JsonArray a = new JsonArray();
                for (Campaign c : newestFirst()) if (c.type.equals("1") && available(c, null)) a.add(campaignJson(c));
                return a.size() == 0 ? no("No data found") : ok("", a);
            }
            default: break;
        }
        if (!USER_ACTIONS.contains(action)) return no("Unknown action");
        User u = users.get(str(d, d.has("userId") ? "userId" : "id"));
        if (u == null) return "getMySites".equals(action) ? mySites(false, "User not found", new JsonArray()) : no("User not found");
        switch (action) {
            case "getUserDetails": return ok("", userJson(u));
            case "logout": return ok("Logged out successfully", "");
            case "contactUs": {
                String m = str(d, "message").trim();
                if (m.isEmpty()) return no("Please enter a message");
                contactMessages.add(new String[]{u.id, m, now()});
                return ok("Thank you, we received your message", m);
            }
            case "autoPlay":
                u.autoEnable = str(d, "autoEnable");
                return ok("1".equals(u.autoEnable) ? "Autoplay enabled" : "Autoplay disabled", u.autoEnable);
            case "getTotalViews": {
                int n = 0;
                for (String id : u.done) if ("1".equals(campaigns.get(id).type)) n++;
                return ok("", String.valueOf(n));
            }
            case "earnPoints": {
                String type = str(d, "type");
                List<Campaign> l = new ArrayList<>();
                for (Campaign c : newestFirst()) if (c.type.equals(type) && available(c, u)) l.add(c);
                if ("allrandom".equals(str(d, "playbacktype"))) Collections.shuffle(l);
                if (l.isEmpty()) return no("No data found");
                JsonArray a = new JsonArray();
                for (Campaign c : l) a.add(campaignJson(c));
                return ok("", a);
            }
            case "confirmPoints": {
                Campaign c = campaigns.get(str(d, "videoId"));
                if (c == null || !c.type.equals(str(d, "type"))) return no("Link not found");
                if (u.done.contains(c.id)) return no("You already earned points for this link");
                if (!available(c, u)) return no("This link is no longer available");
                c.count++;
                c.byDay.merge(today, 1, Integer::sum);
                u.done.add(c.id);
                u.clicks.merge(today, 1, Integer::sum);
                setBalance(u, c.type, balance(u, c.type) + 1);
                return ok("You earned 1 point", balancesJson(u));
            }
            case "addLink": {
                String type = str(d, "type"), url = str(d, "url").trim();
                int target = num(str(d, "pointperview")), limit = num(str(d, "dailyLimit"));
                if (!type.matches("[1-4]") || url.isEmpty()) return no("Invalid link");
                if (target <= 0 || limit < 0) return no("Enter a valid number of points");
                if (limit > target) return no("Daily limit cannot be greater than set points");
                if (balance(u, type) < target) return no("Insufficient balance");
                setBalance(u, type, balance(u, type) - target);
                Campaign c = new Campaign();
                c.id = String.valueOf(nextCampaign++);
                c.userId = u.id;
                c.url = url;
                c.type = type;
                c.title = str(d, "title");
                c.thumbnail = str(d, "thumbnail");
                c.playTime = str(d, "playTime").isEmpty() ? "30" : str(d, "playTime");
                c.target = target;
                c.dailyLimit = limit;
                c.createdAt = now();
                campaigns.put(c.id, c);
                return ok("Link added successfully", balancesJson(u));
            }
            case "getMySites": {
                String type = str(d, "type");
                int page = Math.max(0, num(str(d, "page")));   // zero-based, as the my-sites screens send it
                List<Campaign> l = new ArrayList<>();
                for (Campaign c : newestFirst()) if (c.userId.equals(u.id) && c.type.equals(type) && !c.deleted) l.add(c);
                JsonArray a = new JsonArray();
                for (int i = page * PAGE_SIZE; i < Math.min(l.size(), (page + 1) * PAGE_SIZE); i++) a.add(campaignJson(l.get(i)));
                return a.size() == 0 ? mySites(false, "No data found", a) : mySites(true, "", a);
            }
            case "videoAction": {
                Campaign c = campaigns.get(str(d, "videoId"));
                if (c == null || c.deleted || !c.userId.equals(u.id)) return no("Link not found");
                String kind = str(d, "actionType"), flag = str(d, "flag");
                if ("delete".equals(kind)) {
                    c.deleted = true;
                    return ok("Link deleted successfully", "");
                }
                if (!"pause".equals(kind) || !flag.matches("[01]")) return no("Unknown action");
                c.paused = flag.equals("1");   // flag is the new state: "1" pause, "0" resume
                return ok(c.paused ? "Link paused successfully" : "Link resumed successfully", "");
            }
            case "editVideo": {
                Campaign c = campaigns.get(str(d, "videoId"));
                if (c == null || c.deleted || !c.userId.equals(u.id)) return no("Link not found");
                int target = num(str(d, "pointperview")), limit = num(str(d, "dailyLimit"));
                if (target < c.count || target <= 0) return no("You cannot set less points than current earned status for this link.");
                if (limit < 0 || limit > target) return no("Daily limit cannot be greater than set points");
                int rest = balance(u, c.type) - (target - c.target);   // a raised target costs the difference
                if (rest < 0) return no("Insufficient balance");
                setBalance(u, c.type, rest);
                c.target = target;
                c.dailyLimit = limit;
                return ok("Link updated successfully", balancesJson(u));
            }
            case "getDailyBonusData": {
                JsonObject o = new JsonObject();
                o.addProperty("count", String.valueOf(u.clicks.getOrDefault(today, 0)));
                return ok("", o);
            }
            case "giveDailyBonusData":
                if (today.equals(u.bonusDay)) return no("You already took today's bonus");
                if (u.clicks.getOrDefault(today, 0) < BONUS_CLICKS) return no("Today's clicks are less than " + BONUS_CLICKS);
                u.bonusDay = today;
                u.views += BONUS_POINTS;
                return ok(BONUS_POINTS + " points added to your views balance", balancesJson(u));
            case "leaderBoard": {
                List<User> l = new ArrayList<>(users.values());
                l.sort(Comparator.comparingInt((User x) -> -(x.views + x.subs + x.likes)).thenComparingInt(x -> Integer.parseInt(x.id)));
                JsonArray a = new JsonArray();
                for (User x : l) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", x.id);
                    o.addProperty("name", x.name);
                    o.addProperty("points", String.valueOf(x.views + x.subs + x.likes));
                    a.add(o);
                }
                return ok("", a);
            }
            default: break;
        }
        return no("Unknown action");   // not reached: USER_ACTIONS lists every case above
    }

    private boolean available(Campaign c, User u) {
        return !c.deleted && !c.paused && c.count < c.target
                && (c.dailyLimit == 0 || c.byDay.getOrDefault(LocalDate.now().toString(), 0) < c.dailyLimit)
                && (u == null || (!c.userId.equals(u.id) && !u.done.contains(c.id)));
    }

    private List<Campaign> newestFirst() {
        List<Campaign> l = new ArrayList<>(campaigns.values());
        Collections.reverse(l);
        return l;
    }

    static int balance(User u, String type) { return "1".equals(type) ? u.views : "2".equals(type) ? u.subs : u.likes; }

    static void setBalance(User u, String type, int v) {
        if ("1".equals(type)) u.views = v; else if ("2".equals(type)) u.subs = v; else u.likes = v;
    }

    private JsonObject balancesJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", String.valueOf(u.views + u.subs + u.likes));
        o.addProperty("balanceLikes", String.valueOf(u.likes));
        o.addProperty("balanceSubs", String.valueOf(u.subs));
        o.addProperty("balanceViews", String.valueOf(u.views));
        return o;
    }

    private JsonObject userJson(User u) {
        JsonObject o = balancesJson(u);
        int week = 0;
        for (int i = 0; i < 7; i++) week += u.clicks.getOrDefault(LocalDate.now().minusDays(i).toString(), 0);
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("googleId", u.email);
        o.addProperty("email", u.email);
        o.addProperty("dailyClick", String.valueOf(u.clicks.getOrDefault(LocalDate.now().toString(), 0)));
        o.addProperty("weeklyClick", String.valueOf(week));
        o.addProperty("balanceDislike", String.valueOf(u.likes));   // likes and dislikes share one balance
        o.addProperty("autoEnable", u.autoEnable);
        o.addProperty("deviceToken", u.deviceToken);
        o.addProperty("createdAt", u.createdAt);
        o.addProperty("updatedAt", u.updatedAt);
        o.addProperty("isDeleted", "0");
        o.addProperty("subscribed", "0");
        o.addProperty("apiKey", "YOUR_API_KEY");
        return o;
    }

    private JsonObject campaignJson(Campaign c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", c.userId);
        o.addProperty("url", c.url);
        o.addProperty("type", c.type);
        o.addProperty("title", c.title);
        o.addProperty("thumbnail", c.thumbnail);
        o.addProperty("playTime", c.playTime);
        o.addProperty("pointperview", String.valueOf(c.target));
        o.addProperty("dailyLimit", String.valueOf(c.dailyLimit));
        o.addProperty("currentViewStatus", String.valueOf(c.count));
        o.addProperty("isPaused", c.paused ? "1" : "0");
        o.addProperty("isDeleted", c.deleted ? "1" : "0");
        o.addProperty("createdAt", c.createdAt);
        return o;
    }

    private JsonObject ok(String message, Object payload) { return reply(true, message, payload); }

    /** A refusal carries no "data" payload, so it parses into any response model. */
    private JsonObject no(String message) { return reply(false, message, null); }

    private JsonObject reply(boolean status, String message, Object payload) {
        JsonObject inner = new JsonObject();
        inner.addProperty("status", String.valueOf(status));
        inner.addProperty("message", message);
        if (payload instanceof JsonElement) inner.add("data", (JsonElement) payload);
        else if (payload != null) inner.addProperty("data", payload.toString());
        JsonObject outer = new JsonObject();
        outer.add("data", inner);
        return outer;
    }

    private JsonObject mySites(boolean status, String message, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(status));
        o.addProperty("message", message);
        o.add("data", rows);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String s) {
        try {
            return s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    // ---------------------------------------------------------------- YouTube Data API v3 and acts

    private void youtube(HttpExchange ex) throws IOException {
        // Only the query keys id, q, maxResults, pageToken and kind are read. part and key are
        // ignored, whereas the YouTube Data API requires part, needs a key or token, and returns
        // only the parts that were asked for.
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        JsonArray items = new JsonArray();
        String text;
        synchronized (this) {
            // The Data API has no such path; there, ratings go through videos.rate and
            // subscriptions through subscriptions.insert, both with OAuth, and a repeated rating
            // by the same user changes nothing. Here every call raises the count by one and
            // returns the new count as plain text.
            if (path.equals("/youtube/act")) {
                String kind = q.getOrDefault("kind", ""), id = q.getOrDefault("id", "");
                Video v = videos.get(id);
                Channel ch = channels.get(id);
                long n;
                if (kind.equals("like") && v != null) n = ++v.likeCount;
                else if (kind.equals("dislike") && v != null) n = ++v.dislikeCount;
                else if (kind.equals("subscribe") && ch != null) n = ++ch.subscriberCount;
                else {
                    send(ex, 404, "text/plain", ("No " + kind + " target " + id).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "text/plain", String.valueOf(n).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.equals("/youtube/v3/videos")) {
                body.addProperty("kind", "youtube#videoListResponse");
                for (String id : q.getOrDefault("id", "").split(",")) {
                    Video v = videos.get(id.trim());
                    if (v == null) continue;
                    // Every video item always carries both snippet and statistics, whatever part
                    // asks for.
                    JsonObject it = item("youtube#video", v.id, snippet(v.title, v.description, v.channelId));
                    JsonObject st = new JsonObject();
                    st.addProperty("viewCount", String.valueOf(v.viewCount));
                    st.addProperty("likeCount", String.valueOf(v.likeCount));
                    st.addProperty("dislikeCount", String.valueOf(v.dislikeCount));
                    it.add("statistics", st);
                    items.add(it);
                }
            } else if (path.equals("/youtube/v3/channels")) {
                body.addProperty("kind", "youtube#channelListResponse");
                for (String id : q.getOrDefault("id", "").split(",")) {
                    Channel ch = channels.get(id.trim());
                    if (ch == null) continue;
                    JsonObject it = item("youtube#channel", ch.id, snippet(ch.title, ch.description, null));
                    JsonObject st = new JsonObject();
                    st.addProperty("subscriberCount", String.valueOf(ch.subscriberCount));
                    st.addProperty("hiddenSubscriberCount", ch.hiddenSubscriberCount);
                    st.addProperty("videoCount", String.valueOf(videos.values().stream().filter(v -> v.channelId.equals(ch.id)).count()));
                    it.add("statistics", st);
                    items.add(it);
                }
            } else if (path.equals("/youtube/v3/search")) {
                String term = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                // A maxResults of 0 or less, or one that is not a number (num gives -1), falls
                // back to 5, and anything above 50 is cut to 50, so 80 gives 50. The real search
                // accepts 0 to 50 and defaults to 5.
                int max = Math.max(1, Math.min(50, num(q.getOrDefault("maxResults", "5")) <= 0 ? 5 : num(q.getOrDefault("maxResults", "5"))));
                // Page tokens here are readable offsets, "p" plus the index of the first hit, so
                // p10 starts at the eleventh hit and an unreadable token starts at 0. YouTube's
                // tokens are opaque strings.
                int from = Math.max(0, num(q.getOrDefault("pageToken", "").replaceFirst("^p", "")));
                List<Video> hits = new ArrayList<>();
                // Matching is a case-insensitive substring test over the title and description, in
                // catalogue order, and it finds only videos. The real search ranks results by
                // relevance and, without a type filter, also returns channels and playlists.
                for (Video v : videos.values())
                    if ((v.title + "\n" + v.description).toLowerCase(Locale.ROOT).contains(term)) hits.add(v);
                body.addProperty("kind", "youtube#searchListResponse");
                if (from + max < hits.size()) body.addProperty("nextPageToken", "p" + (from + max));
                if (from > 0) body.addProperty("prevPageToken", "p" + Math.max(0, from - max));
                for (int i = from; i < Math.min(hits.size(), from + max); i++) {
                    Video v = hits.get(i);
                    JsonObject id = new JsonObject();
                    id.addProperty("kind", "youtube#video");
                    id.addProperty("videoId", v.id);
                    JsonObject it = item("youtube#searchResult", null, snippet(v.title, v.description, v.channelId));
                    it.add("id", id);
                    items.add(it);
                }
                JsonObject info = new JsonObject();
                info.addProperty("totalResults", hits.size());
                info.addProperty("resultsPerPage", max);
                body.add("pageInfo", info);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            body.add("items", items);
            text = gson.toJson(body);
        }
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject item(String kind, String id, JsonObject snippet) {
        JsonObject it = new JsonObject();
        it.addProperty("kind", kind);
        if (id != null) it.addProperty("id", id);
        it.add("snippet", snippet);
        return it;
    }

    private JsonObject snippet(String title, String description, String channelId) {
        JsonObject s = new JsonObject(), thumbs = new JsonObject();
        // Every thumbnail size points at the same local image and carries no width or height,
        // unlike real thumbnails, which carry both.
        String url = "http://127.0.0.1:" + port() + "/thumb.png";
        for (String size : new String[]{"default", "medium", "high"}) {
            JsonObject t = new JsonObject();
            t.addProperty("url", url);
            thumbs.add(size, t);
        }
        if (channelId != null) {
            s.addProperty("channelId", channelId);
            Channel ch = channels.get(channelId);
            if (ch != null) s.addProperty("channelTitle", ch.title);
        }
        s.addProperty("title", title);
        s.addProperty("description", description);
        s.add("thumbnails", thumbs);
        return s;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
