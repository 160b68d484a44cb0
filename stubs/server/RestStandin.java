// Stand-in for the game's REST servers: the shared account server behind app/api/UniversalApiClient
// (networking/AuthService, CoinService, ConfigService, ProfileService, SubscriptionService,
// AdService, as zd/* call them), the game server behind app/api/WerewolfApiClient (networking/GameApi,
// ApiImpl, OtherApi) and the Pusher channel-auth endpoint that app/pusher2/PusherManager calls
// (/api/v1/pusher/auth). One local HTTP server answers all three. It keeps what it is sent (users by
// bearer token, coins, premium flag, profile, coin history, games by code with their settings and
// players, the actions sent for each game) and answers from that in the JSON the entity classes read.
// What it starts with comes from standin-data.json. It plays no game: events go out through
// RealtimeStandin.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RestStandin {

    /** A failed call: the status and the "message" the app reads from the error body. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One call as the handlers see it. */
    static final class Call {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        Map<String, String> form = new LinkedHashMap<>();
        String token;

        String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final JsonObject data;
    private final String pusherKey;
    private final String pusherSecret;
    private final SecureRandom random = new SecureRandom();
    private final Random roleRandom = new Random();

    // users by _id; sessions: bearer token -> user id; logins: "google:<token>" -> user id
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, String> logins = new LinkedHashMap<>();
    private final Map<String, JsonArray> history = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, String> premiumCoinMonth = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> adCounts = new LinkedHashMap<>();
    private final Set<String> usedPurchaseTokens = new HashSet<>();
    // games by code (upper case); per game: the role picks (player id -> picks) and every action sent
    private final Map<String, JsonObject> games = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonArray>> picks = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> actions = new LinkedHashMap<>();

    private HttpServer server;
    private ExecutorService executor;

    public RestStandin(JsonObject data) {
        this.data = data;
        JsonObject pusher = data.has("pusher") ? data.getAsJsonObject("pusher") : new JsonObject();
        this.pusherKey = str(pusher, "app_key", "YOUR_PUSHER_APP_KEY");
        this.pusherSecret = str(pusher, "app_secret", "standin-secret");
    }

    public static JsonObject readData(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public synchronized RestStandin start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rest-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public String pusherKey() {
        return pusherKey;
    }

    public String pusherSecret() {
        return pusherSecret;
    }

    // ---- for tests and the console: what is kept ----

    public synchronized JsonObject user(String token) {
        String id = sessions.get(token);
        return id == null ? null : users.get(id).deepCopy();
    }

    /** The device the user of this session registered (game_name, device_id, fcm_token), or null. */
    public synchronized JsonObject device(String token) {
        String id = sessions.get(token);
        JsonObject device = id == null ? null : devices.get(id);
        return device == null ? null : device.deepCopy();
    }

    public synchronized void setCoins(String token, int coins) {
        userOf(token).addProperty("total_coin", coins);
    }

    public synchronized void setPremium(String token, boolean premium) {
        userOf(token).addProperty("is_premium_user", premium);
    }

    /** Records [count] credits of one coin each in the user's coin history (and balance). */
    public synchronized void addCredits(String token, int count, String title) {
        for (int i = 0; i < count; i++) credit(userOf(token), 1, title, null, null);
    }

    /** Sets one of the user's werewolf game figures (games_played, wins_as_werewolf, ...). */
    public synchronized void setGameStat(String token, String key, int value) {
        userOf(token).getAsJsonObject("werewolf_game").addProperty(key, value);
    }

    /** Names the user (registered once the name is not blank), as setting up the profile does. */
    public synchronized void setName(String token, String name) {
        userOf(token).addProperty("name", name);
        userOf(token).addProperty("is_registered", !name.isBlank());
    }

    /** Sets one value of the data ("versions", "config", ...); returns the value it had, to put back. */
    public synchronized JsonElement setData(String section, String field, JsonElement value) {
        JsonElement old = data.getAsJsonObject(section).get(field);
        data.getAsJsonObject(section).add(field, value);
        return old;
    }

    public synchronized JsonObject game(String code) {
        JsonObject g = games.get(code.toUpperCase(Locale.US));
        return g == null ? null : g.deepCopy();
    }

    public synchronized void setRole(String code, String playerId, String role) {
        player(gameByCode(code), playerId).addProperty("role", role);
    }

    /** Every action sent for a game, oldest first: {"path", "player_id", "request"}. */
    public synchronized List<JsonObject> actions(String code) {
        List<JsonObject> list = actions.get(code.toUpperCase(Locale.US));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonElement out;
        try {
            Call call = read(exchange);
            synchronized (this) {
                out = route(call);
            }
            status = 200;
        } catch (Fail f) {
            status = f.status;
            JsonObject o = new JsonObject();
            o.addProperty("message", f.getMessage());
            out = o;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("message", "Stand-in error: " + e);
            out = o;
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod().toUpperCase(Locale.US);
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        call.path = path;
        parseForm(exchange.getRequestURI().getRawQuery(), call.query);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = auth.substring(7).trim();
            if (!t.isEmpty()) call.token = t;
        }
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            text = buf.toString(StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!text.isBlank()) {
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(text, call.form);
            } else {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) call.body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(422, "Body is not JSON");
                }
            }
        }
        return call;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(Call c) {
        String route = c.method + " " + c.path;
        switch (route) {
            // account (AuthService)
            case "POST /api/v1/login_with_google": return login("google", c);
            case "POST /api/v1/login_with_facebook": return login("facebook", c);
            case "PUT /api/v1/logout": return logout(c);
            case "PUT /api/v1/update_fcm_token": return updateFcmToken(c);
            // coins (CoinService)
            case "GET /api/v1/coin_history": return coinHistory(c);
            case "PUT /api/v1/purchase_coin": return purchaseCoin(c);
            case "GET /api/v1/android_premium_coin": return premiumCoin(c);
            case "POST /api/v1/android_verify_coin": return verifyCoin(c);
            // config (ConfigService)
            case "GET /api/v1/config": return config();
            case "GET /api/v1/check_version": return entity(data.getAsJsonObject("versions").deepCopy());
            // profile (ProfileService)
            case "GET /api/v1/game_stats": return gameStats(c);
            case "GET /api/v1/user_info": return authResponse(c.token, me(c));
            case "PUT /api/v1/setup_profile": return setupProfile(c);
            case "GET /api/v1/close_account": return closeAccount(c);
            // subscriptions and ads
            case "POST /api/v1/android_verify_subscription": return verifySubscription(c);
            case "POST /api/v1/ad_counter": return adCounter(c);
            // real-time channel auth
            case "POST /api/v1/pusher/auth": return pusherAuth(c);
            // game (GameApi)
            case "POST /api/v1/host_game": return hostGame(c);
            case "POST /api/v1/join_game": return joinGame(c);
            case "GET /api/v1/verify_code": return verifyCode(c);
            case "GET /api/v1/players": return players(c);
            case "GET /api/v1/get_role": return getRole(c);
            case "PUT /api/v1/reveal_role": return revealRole(c);
            case "POST /api/v1/select_roles": return selectRoles(c);
            case "POST /api/v1/distribute_roles": return distributeRoles(c);
            // leaving (OtherApi)
            case "POST /api/v1/leave_game": return leaveGame(c);
            default:
        }
        if (c.method.equals("GET") && c.path.equals("/api/v1/moderator/witch_status")) return witchStatus(c);
        if (c.method.equals("POST") && c.path.startsWith("/api/v1/")) {
            String name = c.path.substring("/api/v1/".length());
            if (name.startsWith("moderator/")) name = name.substring("moderator/".length());
            if (name.endsWith("quit_game")) return quitGame(c);
            if (ACTIONS.contains(name)) return action(c);
        }
        throw new Fail(404, "No endpoint " + route);
    }

    /** Role actions and moderator steps: kept in the game's action list, answered with "ok". */
    private static final Set<String> ACTIONS = new HashSet<>(List.of(
            "werewolf_killing", "mafia_killing", "doctor_save", "seer_investigate", "detective_investigate",
            "witch_choice", "psycho_killing", "priest_action", "priest_throw_holy_water", "villagers_voting",
            "exclude_death_psycho", "action", "night_calculation", "show_night_results", "show_day_results",
            "start_voting", "start_revoting"));

    // ---- account ----

    private JsonElement login(String provider, Call c) {
        String providerToken = c.param("accessToken");
        if (providerToken == null || providerToken.isEmpty()) throw new Fail(422, "accessToken is required");
        // The server knows a Google account by its ID token's subject, which stays the same between sign-ins.
        String key = provider + ":" + subjectOf(providerToken);
        String id = logins.get(key);
        if (id == null || !users.containsKey(id)) {
            id = newId();
            JsonObject user = new JsonObject();
            user.addProperty("_id", id);
            user.add("name", JsonNull.INSTANCE);
            user.add("profile_url", JsonNull.INSTANCE);
            user.addProperty("total_coin", intOf(data, "new_user_coins", 0));
            user.addProperty("is_premium_user", false);
            user.addProperty("is_registered", false);
            JsonObject stats = new JsonObject();
            stats.addProperty("games_played", 0);
            stats.addProperty("games_lost", 0);
            stats.addProperty("wins_as_werewolf", 0);
            stats.addProperty("wins_as_villagers", 0);
            stats.addProperty("wins_as_fool", 0);
            user.add("werewolf_game", stats);
            user.add("plan", JsonNull.INSTANCE);
            users.put(id, user);
            history.put(id, new JsonArray());
            logins.put(key, id);
        }
        JsonObject device = new JsonObject();
        for (String k : List.of("game_name", "os_name", "os_version", "device_manufacturer", "device_model", "device_id")) {
            String v = c.param(k);
            if (v != null) device.addProperty(k, v);
        }
        devices.put(id, device);
        String token = newToken();
        sessions.put(token, id);
        return authResponse(token, users.get(id));
    }

    private static String subjectOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return token;
        try {
            JsonObject claims = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("sub") ? claims.get("sub").getAsString() : token;
        } catch (RuntimeException e) {
            return token;
        }
    }

    private JsonElement logout(Call c) {
        me(c);
        sessions.remove(c.token);
        return message("Logged out");
    }

    private JsonElement updateFcmToken(Call c) {
        JsonObject user = me(c);
        JsonObject device = devices.computeIfAbsent(str(user, "_id", ""), k -> new JsonObject());
        device.addProperty("fcm_token", c.param("fcm_token"));
        if (c.param("device_id") != null) device.addProperty("device_id", c.param("device_id"));
        return message("Token updated");
    }

    private JsonElement setupProfile(Call c) {
        JsonObject user = me(c);
        String name = c.param("name");
        String url = c.param("profile_url");
        if (name != null) user.addProperty("name", name);
        if (url != null) user.addProperty("profile_url", url);
        String current = user.get("name").isJsonNull() ? "" : user.get("name").getAsString();
        user.addProperty("is_registered", !current.isBlank());
        return authResponse(c.token, user);
    }

    private JsonElement closeAccount(Call c) {
        JsonObject user = me(c);
        String id = user.get("_id").getAsString();
        users.remove(id);
        history.remove(id);
        devices.remove(id);
        sessions.values().removeIf(id::equals);
        logins.values().removeIf(id::equals);
        return message("Account closed");
    }

    private JsonElement gameStats(Call c) {
        JsonObject user = me(c);
        JsonObject stats = new JsonObject();
        stats.add("werewolf_game", user.get("werewolf_game").deepCopy());
        return entity(stats);
    }

    // ---- coins ----

    private JsonElement coinHistory(Call c) {
        JsonObject user = me(c);
        int page = Math.max(1, parseInt(c.param("page"), 1));
        int limit = Math.max(1, parseInt(c.param("limit"), 25));
        JsonArray all = history.get(user.get("_id").getAsString());
        JsonArray docs = new JsonArray();
        // newest first
        for (int i = all.size() - 1 - (page - 1) * limit, n = 0; i >= 0 && n < limit; i--, n++) docs.add(all.get(i).deepCopy());
        JsonObject page1 = new JsonObject();
        page1.add("docs", docs);
        page1.addProperty("page", page);
        page1.addProperty("limit", limit);
        page1.addProperty("totalDocs", all.size());
        return entity(page1);
    }

    private JsonElement purchaseCoin(Call c) {
        JsonObject user = me(c);
        String type = c.param("type");
        String game = c.param("game_name");
        int coins = parseInt(c.param("coin"), 0);
        if ("Ad Credit".equals(type)) {
            // a watched rewarded ad: the amount is the server's own AD_COMPENSATION
            credit(user, configValue("AD_COMPENSATION", 1), "Ad Credit", game, null);
        } else if ("Host Game".equals(type) || "Join Game".equals(type) || "Role Purchase".equals(type)) {
            debit(user, coins, type, game);
        } else {
            throw new Fail(422, "Coins of type " + type + " come only through a verified purchase");
        }
        return balance(user);
    }

    private JsonElement premiumCoin(Call c) {
        JsonObject user = me(c);
        String id = user.get("_id").getAsString();
        if (user.get("is_premium_user").getAsBoolean()) {
            String month = utc("MMMM yyyy").format(new Date());
            if (!month.equals(premiumCoinMonth.get(id))) {
                premiumCoinMonth.put(id, month);
                credit(user, intOf(data, "premium_monthly_coins", 0), "Premium Credit", null, utc("MMMM").format(new Date()));
            }
        }
        return balance(user);
    }

    private JsonElement verifyCoin(Call c) {
        JsonObject user = me(c);
        String productId = c.param("productId");
        JsonObject products = data.getAsJsonObject("coin_products");
        if (productId == null || !products.has(productId)) throw new Fail(422, "Unknown product " + productId);
        useToken(c.param("purchaseToken"));
        credit(user, products.get(productId).getAsInt(), "Coin Purchase", c.param("game_name"), null);
        return balance(user);
    }

    private JsonElement verifySubscription(Call c) {
        JsonObject user = me(c);
        String productId = c.param("productId");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("subscription_products")) known |= e.getAsString().equals(productId);
        if (!known) throw new Fail(422, "Unknown subscription " + productId);
        useToken(c.param("purchaseToken"));
        JsonObject plan = new JsonObject();
        plan.addProperty("planId", productId);
        plan.addProperty("packageName", c.param("packageName"));
        user.addProperty("is_premium_user", true);
        user.add("plan", plan);
        JsonObject subscriptions = new JsonObject();
        subscriptions.add("plan", plan.deepCopy());
        return entity(subscriptions);
    }

    private void useToken(String purchaseToken) {
        if (purchaseToken == null || purchaseToken.isEmpty()) throw new Fail(422, "purchaseToken is required");
        if (!usedPurchaseTokens.add(purchaseToken)) throw new Fail(422, "Purchase already used");
    }

    private JsonElement adCounter(Call c) {
        JsonObject user = me(c);
        Map<String, Integer> counts = adCounts.computeIfAbsent(user.get("_id").getAsString(), k -> new LinkedHashMap<>());
        counts.merge(String.valueOf(c.param("type")), parseInt(c.param("ads_count"), 1), Integer::sum);
        return message("Ad counted");
    }

    private void credit(JsonObject user, int coins, String title, String game, String month) {
        user.addProperty("total_coin", user.get("total_coin").getAsInt() + coins);
        record(user, "credit", coins, title, game, month);
    }

    private void debit(JsonObject user, int coins, String title, String game) {
        int total = user.get("total_coin").getAsInt();
        if (coins > total) throw new Fail(422, "Not enough coins");
        user.addProperty("total_coin", total - coins);
        record(user, "debit", coins, title, game, null);
    }

    private void record(JsonObject user, String kind, int coins, String title, String game, String month) {
        JsonObject t = new JsonObject();
        t.addProperty("_id", newId());
        t.addProperty("transaction_type", kind);
        t.addProperty("game_name", game);
        t.addProperty("coin", coins);
        t.addProperty("month", month);
        t.addProperty("type", title);
        t.addProperty("createdAt", utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date()));
        history.computeIfAbsent(user.get("_id").getAsString(), k -> new JsonArray()).add(t);
    }

    private JsonElement balance(JsonObject user) {
        JsonObject b = new JsonObject();
        b.addProperty("total_coin", user.get("total_coin").getAsInt());
        return entity(b);
    }

    // ---- config ----

    private JsonElement config() {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("field", e.getKey());
            item.add("coin", e.getValue().deepCopy());
            list.add(item);
        }
        out.add("entity", list);
        return out;
    }

    private int configValue(String field, int fallback) {
        JsonObject config = data.getAsJsonObject("config");
        return config.has(field) ? config.get(field).getAsInt() : fallback;
    }

    // ---- channel auth ----

    private JsonElement pusherAuth(Call c) {
        JsonObject user = me(c);
        String socketId = c.param("socket_id");
        String channel = c.param("channel_name");
        if (socketId == null || channel == null) throw new Fail(422, "socket_id and channel_name are required");
        JsonObject out = new JsonObject();
        if (channel.startsWith("presence-")) {
            JsonObject info = new JsonObject();
            String name = c.param("name");
            info.addProperty("name", name != null ? name : str(user, "name", ""));
            info.addProperty("profile_url", str(user, "profile_url", ""));
            JsonObject channelData = new JsonObject();
            channelData.addProperty("user_id", user.get("_id").getAsString());
            channelData.add("user_info", info);
            String channelDataText = GSON.toJson(channelData);
            out.addProperty("auth", RealtimeStandin.sign(pusherKey, pusherSecret, socketId + ":" + channel + ":" + channelDataText));
            out.addProperty("channel_data", channelDataText);
        } else if (channel.startsWith("private-")) {
            out.addProperty("auth", RealtimeStandin.sign(pusherKey, pusherSecret, socketId + ":" + channel));
        } else {
            throw new Fail(403, "Only private and presence channels need auth");
        }
        return out;
    }

    // ---- games ----

    private JsonElement hostGame(Call c) {
        JsonObject user = me(c);
        int price = parseInt(c.param("coin"), 0);
        debit(user, price, "Host Game", gameName());
        String code;
        do {
            code = newCode();
        } while (games.containsKey(code));
        JsonObject game = new JsonObject();
        game.addProperty("_id", newId());
        game.addProperty("number_of_player", parseInt(c.param("number_of_player"), 5));
        String moderatedBy = c.param("moderator_role") == null ? "AI" : c.param("moderator_role");
        game.addProperty("moderated_by", moderatedBy);
        game.addProperty("is_moderator_role", !"AI".equals(moderatedBy));
        game.addProperty("host_moderator", "Host".equals(moderatedBy));
        for (String flag : List.of("is_werewolf_coordination", "allow_role_choices", "is_superwolf_role", "is_witch_role",
                "is_psycho_role", "is_priest_role", "is_fool_role", "is_angel_role", "hide_player_identity")) {
            game.addProperty(flag, Boolean.parseBoolean(c.param(flag)));
        }
        game.addProperty("game_success", false);
        game.addProperty("game_code", code);
        JsonObject host = newPlayer(user, c.param("player_name"), c.param("player_photo_url"), 1);
        host.addProperty("is_host", true);
        JsonObject hostPlayer = new JsonObject();
        hostPlayer.add("player_id", host.get("player_id"));
        hostPlayer.add("player_name", host.get("player_name"));
        hostPlayer.add("player_photo_url", host.get("player_photo_url"));
        game.add("host_player", hostPlayer);
        JsonArray players = new JsonArray();
        players.add(host);
        game.add("players", players);
        games.put(code, game);
        picks.put(code, new LinkedHashMap<>());
        actions.put(code, new ArrayList<>());
        return gameFor(game, user);
    }

    private JsonElement joinGame(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameByCode(c.param("game_code"));
        String id = user.get("_id").getAsString();
        if (findPlayer(game, id) == null) {
            JsonArray players = game.getAsJsonArray("players");
            if (players.size() >= game.get("number_of_player").getAsInt()) throw new Fail(423, "No room left in this game");
            String coin = c.param("coin");
            if (coin != null) debit(user, parseInt(coin, 0), "Join Game", gameName());
            int serial = 0;
            for (JsonElement p : players) serial = Math.max(serial, p.getAsJsonObject().get("serial_no").getAsInt());
            players.add(newPlayer(user, c.param("player_name"), c.param("player_photo_url"), serial + 1));
        }
        return gameFor(game, user);
    }

    private JsonElement verifyCode(Call c) {
        me(c);
        return entity(gameByCode(c.param("game_code")).deepCopy());
    }

    private JsonElement players(Call c) {
        me(c);
        JsonObject out = new JsonObject();
        out.add("entity", gameOf(c).getAsJsonArray("players").deepCopy());
        return out;
    }

    private JsonElement getRole(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameOf(c);
        JsonObject p = c.param("player_id") == null ? null : findPlayer(game, c.param("player_id"));
        if (p == null) p = player(game, user.get("_id").getAsString());
        return entity(p.deepCopy());
    }

    private JsonElement revealRole(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameOf(c);
        player(game, user.get("_id").getAsString()).addProperty("reveal_role", true);
        keep(game, c, user);
        return message("Role revealed");
    }

    private JsonElement selectRoles(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameOf(c);
        String id = user.get("_id").getAsString();
        player(game, id);
        JsonArray roles = c.body.has("role") && c.body.get("role").isJsonArray() ? c.body.getAsJsonArray("role") : new JsonArray();
        picks.get(game.get("game_code").getAsString()).put(id, roles.deepCopy());
        keep(game, c, user);
        return balance(user);
    }

    /**
     * Gives every player a role: the human moderator first ("Host": the host, "Random": any one), then
     * each player's first pick still free (paid for when the role is given), then the rest from
     * standin-data.json's role_deal in order, less the special roles the game did not switch on;
     * "Villager" when the deal runs out. Roles already set (setRole) are kept.
     */
    private JsonElement distributeRoles(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameOf(c);
        String code = game.get("game_code").getAsString();
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : game.getAsJsonArray("players")) players.add(e.getAsJsonObject());
        List<String> taken = new ArrayList<>();
        for (JsonObject p : players) if (!str(p, "role", "").isEmpty()) taken.add(str(p, "role", ""));
        String moderatedBy = str(game, "moderated_by", "AI");
        if (!"AI".equals(moderatedBy) && !taken.contains("Moderator") && !players.isEmpty()) {
            JsonObject moderator = null;
            if ("Host".equals(moderatedBy)) {
                for (JsonObject p : players) if (p.get("is_host").getAsBoolean()) moderator = p;
            } else {
                List<JsonObject> free = new ArrayList<>();
                for (JsonObject p : players) if (str(p, "role", "").isEmpty()) free.add(p);
                if (!free.isEmpty()) moderator = free.get(roleRandom.nextInt(free.size()));
            }
            if (moderator != null && str(moderator, "role", "").isEmpty()) {
                moderator.addProperty("role", "Moderator");
                taken.add("Moderator");
            }
        }
        Map<String, JsonArray> gamePicks = picks.get(code);
        for (JsonObject p : players) {
            if (!str(p, "role", "").isEmpty()) continue;
            JsonArray wanted = gamePicks.get(p.get("player_id").getAsString());
            if (wanted == null) continue;
            for (JsonElement w : wanted) {
                JsonObject pick = w.getAsJsonObject();
                String role = str(pick, "role_name", "");
                if (role.isEmpty() || (taken.contains(role) && !"Villager".equals(role))) continue;
                JsonObject owner = users.get(p.get("player_id").getAsString());
                int price = pick.has("coin") ? pick.get("coin").getAsInt() : 0;
                if (owner == null || owner.get("total_coin").getAsInt() < price) continue;
                debit(owner, price, "Role Purchase", gameName());
                p.addProperty("role", role);
                taken.add(role);
                break;
            }
        }
        List<String> deal = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("role_deal")) deal.add(e.getAsString());
        deal.removeIf(r -> !roleSwitchedOn(game, r));
        for (String r : taken) deal.remove(r);
        for (JsonObject p : players) {
            if (!str(p, "role", "").isEmpty()) continue;
            p.addProperty("role", deal.isEmpty() ? "Villager" : deal.remove(0));
        }
        keep(game, c, user);
        return message("Roles distributed");
    }

    private static boolean roleSwitchedOn(JsonObject game, String role) {
        switch (role) {
            case "Superwolf": return game.get("is_superwolf_role").getAsBoolean();
            case "Witch": return game.get("is_witch_role").getAsBoolean();
            case "Psycho": return game.get("is_psycho_role").getAsBoolean();
            case "Priest": return game.get("is_priest_role").getAsBoolean();
            case "Fool": return game.get("is_fool_role").getAsBoolean();
            case "Angel": return game.get("is_angel_role").getAsBoolean();
            default: return true;
        }
    }

    private JsonElement leaveGame(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameOf(c);
        String id = user.get("_id").getAsString();
        JsonArray players = game.getAsJsonArray("players");
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).getAsJsonObject().get("player_id").getAsString().equals(id)) players.remove(i);
        }
        picks.get(game.get("game_code").getAsString()).remove(id);
        keep(game, c, user);
        return message("Left the game");
    }

    private JsonElement quitGame(Call c) {
        JsonObject user = me(c);
        JsonObject game = gameOf(c);
        player(game, user.get("_id").getAsString()).addProperty("left_game", true);
        keep(game, c, user);
        return message("Quit the game");
    }

    private JsonElement action(Call c) {
        JsonObject user = me(c);
        keep(gameOf(c), c, user);
        return message("ok");
    }

    /** Whether the witch has used her kill and her save, from the witch choices kept for the game. */
    private JsonElement witchStatus(Call c) {
        me(c);
        JsonObject game = gameOf(c);
        boolean killing = false;
        boolean saved = false;
        for (JsonObject a : actions.get(game.get("game_code").getAsString())) {
            if (!a.get("path").getAsString().endsWith("/witch_choice")) continue;
            JsonElement r = a.getAsJsonObject("request").get("witch_choice_record");
            if (r == null || !r.isJsonObject()) continue;
            JsonObject record = r.getAsJsonObject();
            killing |= record.has("is_killed") && record.get("is_killed").getAsBoolean();
            saved |= record.has("is_saved") && record.get("is_saved").getAsBoolean();
        }
        // What the witch may still do, as ModeratorFlowManager reads it: a power not used yet.
        JsonObject status = new JsonObject();
        status.addProperty("killing", !killing);
        status.addProperty("saved", !saved);
        return entity(status);
    }

    private void keep(JsonObject game, Call c, JsonObject user) {
        JsonObject a = new JsonObject();
        a.addProperty("path", c.path);
        a.addProperty("player_id", user.get("_id").getAsString());
        JsonObject request = c.body.deepCopy();
        for (Map.Entry<String, String> q : c.query.entrySet()) request.addProperty(q.getKey(), q.getValue());
        a.add("request", request);
        actions.get(game.get("game_code").getAsString()).add(a);
    }

    private JsonObject newPlayer(JsonObject user, String name, String photo, int serial) {
        JsonObject p = new JsonObject();
        p.addProperty("player_id", user.get("_id").getAsString());
        p.addProperty("player_name", name != null ? name : str(user, "name", ""));
        p.addProperty("player_photo_url", photo != null ? photo : str(user, "profile_url", ""));
        p.addProperty("role", "");
        p.addProperty("reveal_role", false);
        p.addProperty("serial_no", serial);
        p.addProperty("status", true);
        p.addProperty("winner", false);
        p.addProperty("is_host", false);
        p.addProperty("is_died", false);
        p.addProperty("left_game", false);
        p.addProperty("turn", false);
        return p;
    }

    /** The game as the caller sees it after hosting or joining: with the caller's coin total. */
    private JsonElement gameFor(JsonObject game, JsonObject user) {
        JsonObject copy = game.deepCopy();
        copy.addProperty("total_coin", user.get("total_coin").getAsInt());
        return entity(copy);
    }

    /** The game named by "_id" or "game_code" (query or body). */
    private JsonObject gameOf(Call c) {
        String id = c.param("_id");
        if (id != null && !id.isEmpty()) {
            for (JsonObject g : games.values()) if (g.get("_id").getAsString().equals(id)) return g;
        }
        String code = c.param("game_code");
        if (code != null && !code.isEmpty()) return gameByCode(code);
        throw new Fail(404, "Game not found");
    }

    private JsonObject gameByCode(String code) {
        JsonObject g = code == null ? null : games.get(code.trim().toUpperCase(Locale.US));
        if (g == null) throw new Fail(404, "Game not found");
        return g;
    }

    private static JsonObject findPlayer(JsonObject game, String playerId) {
        for (JsonElement e : game.getAsJsonArray("players")) {
            if (e.getAsJsonObject().get("player_id").getAsString().equals(playerId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject player(JsonObject game, String playerId) {
        JsonObject p = findPlayer(game, playerId);
        if (p == null) throw new Fail(404, "Player not in this game");
        return p;
    }

    private String gameName() {
        return str(data, "game_name", "werewolf");
    }

    // ---- helpers ----

    private JsonObject me(Call c) {
        String id = c.token == null ? null : sessions.get(c.token);
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) throw new Fail(401, "Unauthenticated");
        return user;
    }

    private JsonObject userOf(String token) {
        String id = sessions.get(token);
        if (id == null) throw new IllegalArgumentException("No session " + token);
        return users.get(id);
    }

    private static JsonObject authResponse(String token, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("entity", user.deepCopy());
        return out;
    }

    private static JsonObject entity(JsonElement e) {
        JsonObject out = new JsonObject();
        out.add("entity", e);
        return out;
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }

    private String newId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private String newToken() {
        return newId() + newId();
    }

    private String newCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 6; i++) s.append(letters.charAt(random.nextInt(letters.length())));
        return s.toString();
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static int parseInt(String s, int fallback) {
        if (s == null) return fallback;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
