// Stand-in for the real-time service (Pusher) that app/pusher2/PusherManager reaches with the
// com.pusher:pusher-java-client: a local WebSocket server speaking the Pusher protocol version 7 as
// that client speaks it. It sends pusher:connection_established with a socket_id, answers
// pusher:ping with pusher:pong, takes pusher:subscribe / pusher:unsubscribe (private and presence
// channels checked against the auth that RestStandin's /api/v1/pusher/auth signs with the same key
// and secret), reports presence members (pusher_internal:subscription_succeeded with the presence
// data, member_added, member_removed) and hands on client-* events. Game events are sent with
// send(channel, event, json), by tests or the console (`event CHANNEL NAME JSON`); it decides none.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class RealtimeStandin extends WebSocketServer {

    /** One subscriber of a channel: its socket, and for a presence channel its user id and info. */
    private static final class Member {
        final WebSocket socket;
        final String userId;
        final JsonElement userInfo;

        Member(WebSocket socket, String userId, JsonElement userInfo) {
            this.socket = socket;
            this.userId = userId;
            this.userInfo = userInfo;
        }
    }

    private static final Gson GSON = new Gson();
    private static final int ACTIVITY_TIMEOUT_SECONDS = 120;

    private final String appKey;
    private final String appSecret;
    private final AtomicLong socketCounter = new AtomicLong(1000);
    private final Map<WebSocket, String> socketIds = new LinkedHashMap<>();
    private final Map<String, List<Member>> channels = new LinkedHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    public RealtimeStandin(int port, String appKey, String appSecret) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.appKey = appKey;
        this.appSecret = appSecret;
        setReuseAddr(true);
    }

    /** "key:signature", the HMAC-SHA256 (hex) of the text with the app secret, as Pusher signs channel auth. */
    public static String sign(String key, String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return key + ":" + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts and waits until the port is bound. */
    public RealtimeStandin startAndWait() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket stand-in did not start");
        if (startError != null) throw startError;
        return this;
    }

    /** The bound port (also when 0 was asked for). */
    public int boundPort() {
        return getPort();
    }

    public void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sends an event to every subscriber of the channel. data is JSON text (an object, or any
     * other JSON value); it goes out as the string Pusher sends. Returns how many sockets got it.
     */
    public int send(String channel, String event, String data) {
        // The event data has no size limit here, while Pusher refuses event data larger than 10
        // kB.
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("channel", channel);
        message.addProperty("data", data == null ? "{}" : data);
        String text = GSON.toJson(message);
        List<WebSocket> to = new ArrayList<>();
        synchronized (this) {
            for (Member m : channels.getOrDefault(channel, List.of())) to.add(m.socket);
        }
        for (WebSocket s : to) if (s.isOpen()) s.send(text);
        return to.size();
    }

    /** The user ids present on a channel, in the order they came. */
    public synchronized List<String> members(String channel) {
        List<String> ids = new ArrayList<>();
        for (Member m : channels.getOrDefault(channel, List.of())) {
            if (m.userId != null && !ids.contains(m.userId)) ids.add(m.userId);
        }
        return ids;
    }

    public synchronized List<String> channelNames() {
        return new ArrayList<>(channels.keySet());
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        // the client opens /app/<key>?client=java-client&protocol=7&version=...
        String path = handshake.getResourceDescriptor();
        // Only the app key in the path is checked here; the protocol number the client sends is
        // never read, whereas Pusher itself refuses a connection that asks for a protocol version
        // it does not support.
        String key = path.startsWith("/app/") ? path.substring(5).split("[?/]")[0] : "";
        if (!appKey.equals(key)) {
            sendError(socket, 4001, "App key " + key + " not in this stand-in");
            socket.close(4001, "App key not found");
            return;
        }
        String socketId = socketCounter.incrementAndGet() + "." + (System.nanoTime() % 1000000);
        synchronized (this) {
            socketIds.put(socket, socketId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", socketId);
        data.addProperty("activity_timeout", ACTIVITY_TIMEOUT_SECONDS);
        sendEvent(socket, "pusher:connection_established", null, GSON.toJson(data));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            sendError(socket, 4200, "Message is not JSON");
            return;
        }
        String event = message.has("event") ? message.get("event").getAsString() : "";
        JsonObject data = dataObject(message.get("data"));
        switch (event) {
            case "pusher:ping":
                sendEvent(socket, "pusher:pong", null, "{}");
                break;
            case "pusher:pong":
                break;
            case "pusher:subscribe":
                subscribe(socket, data);
                break;
            case "pusher:unsubscribe":
                if (data.has("channel")) unsubscribe(socket, data.get("channel").getAsString());
                break;
            default:
                if (event.startsWith("client-") && message.has("channel")) clientEvent(socket, message);
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        List<String> names;
        synchronized (this) {
            names = new ArrayList<>(channels.keySet());
        }
        for (String name : names) unsubscribe(socket, name);
        synchronized (this) {
            socketIds.remove(socket);
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            startError = e;
            started.countDown();
        }
    }

    private void subscribe(WebSocket socket, JsonObject data) {
        String channel = data.has("channel") ? data.get("channel").getAsString() : "";
        String socketId;
        synchronized (this) {
            socketId = socketIds.get(socket);
        }
        if (channel.isEmpty() || socketId == null) return;
        String auth = data.has("auth") ? data.get("auth").getAsString() : "";
        String channelData = data.has("channel_data") ? data.get("channel_data").getAsString() : null;
        String userId = null;
        JsonElement userInfo = null;
        if (channel.startsWith("presence-")) {
            if (channelData == null || !same(auth, sign(appKey, appSecret, socketId + ":" + channel + ":" + channelData))) {
                subscriptionError(socket, channel, "Invalid signature for " + channel);
                return;
            }
            JsonObject member;
            try {
                member = JsonParser.parseString(channelData).getAsJsonObject();
                userId = member.get("user_id").getAsString();
            } catch (RuntimeException e) {
                subscriptionError(socket, channel, "channel_data has no user_id");
                return;
            }
            userInfo = member.has("user_info") ? member.get("user_info") : new JsonObject();
        } else if (channel.startsWith("private-")) {
            if (!same(auth, sign(appKey, appSecret, socketId + ":" + channel))) {
                subscriptionError(socket, channel, "Invalid signature for " + channel);
                return;
            }
        }
        boolean newMember;
        List<Member> others = new ArrayList<>();
        String presence = null;
        synchronized (this) {
            List<Member> list = channels.computeIfAbsent(channel, k -> new ArrayList<>());
            for (Member m : list) if (m.socket == socket) return; // already subscribed
            newMember = userId != null;
            for (Member m : list) {
                if (userId != null && userId.equals(m.userId)) newMember = false;
                if (m.socket != socket) others.add(m);
            }
            // Presence channels take any number of members here, while Pusher by default allows at
            // most 100 members on a presence channel.
            list.add(new Member(socket, userId, userInfo));
            if (userId != null) presence = presenceData(list);
        }
        sendEvent(socket, "pusher_internal:subscription_succeeded", channel, presence != null ? presence : "{}");
        if (newMember) {
            JsonObject added = new JsonObject();
            added.addProperty("user_id", userId);
            added.add("user_info", userInfo);
            String addedText = GSON.toJson(added);
            for (Member m : others) sendEvent(m.socket, "pusher_internal:member_added", channel, addedText);
        }
    }

    private void unsubscribe(WebSocket socket, String channel) {
        Member gone = null;
        List<Member> rest = new ArrayList<>();
        boolean lastOfUser = true;
        synchronized (this) {
            List<Member> list = channels.get(channel);
            if (list == null) return;
            for (Member m : list) if (m.socket == socket) gone = m;
            if (gone == null) return;
            list.remove(gone);
            for (Member m : list) {
                rest.add(m);
                if (gone.userId != null && gone.userId.equals(m.userId)) lastOfUser = false;
            }
            if (list.isEmpty()) channels.remove(channel);
        }
        if (gone.userId != null && lastOfUser) {
            JsonObject removed = new JsonObject();
            removed.addProperty("user_id", gone.userId);
            String removedText = GSON.toJson(removed);
            for (Member m : rest) sendEvent(m.socket, "pusher_internal:member_removed", channel, removedText);
        }
    }

    private void clientEvent(WebSocket socket, JsonObject message) {
        String channel = message.get("channel").getAsString();
        // A client event on a public channel is dropped here without any reply, whereas Pusher
        // answers the sender with a pusher:error; client events are also not rate limited here,
        // while Pusher allows a client about ten client events a second.
        if (!channel.startsWith("private-") && !channel.startsWith("presence-")) return;
        Member from = null;
        List<WebSocket> to = new ArrayList<>();
        synchronized (this) {
            for (Member m : channels.getOrDefault(channel, List.of())) {
                if (m.socket == socket) from = m;
                else to.add(m.socket);
            }
        }
        if (from == null) return;
        JsonObject out = new JsonObject();
        out.addProperty("event", message.get("event").getAsString());
        out.addProperty("channel", channel);
        JsonElement data = message.get("data");
        out.addProperty("data", data == null ? "{}" : data.isJsonPrimitive() ? data.getAsString() : GSON.toJson(data));
        if (from.userId != null) out.addProperty("user_id", from.userId);
        String text = GSON.toJson(out);
        for (WebSocket s : to) if (s.isOpen()) s.send(text);
    }

    /** {"presence":{"ids":[...],"hash":{id:info},"count":n}} for the members now on the channel. */
    private static String presenceData(List<Member> list) {
        JsonObject hash = new JsonObject();
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        for (Member m : list) {
            if (m.userId == null || hash.has(m.userId)) continue;
            hash.add(m.userId, m.userInfo);
            ids.add(m.userId);
        }
        JsonObject presence = new JsonObject();
        presence.add("ids", ids);
        presence.add("hash", hash);
        presence.addProperty("count", ids.size());
        JsonObject data = new JsonObject();
        data.add("presence", presence);
        return GSON.toJson(data);
    }

    private static JsonObject dataObject(JsonElement data) {
        if (data == null || data.isJsonNull()) return new JsonObject();
        if (data.isJsonObject()) return data.getAsJsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(data.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static boolean same(String a, String b) {
        return MessageDigest.isEqual(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    private void subscriptionError(WebSocket socket, String channel, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "AuthError");
        data.addProperty("error", message);
        data.addProperty("status", 401);
        sendEvent(socket, "pusher:subscription_error", channel, GSON.toJson(data));
    }

    private void sendError(WebSocket socket, int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("event", "pusher:error");
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("message", message);
        out.add("data", data);
        if (socket.isOpen()) socket.send(GSON.toJson(out));
    }

    private static void sendEvent(WebSocket socket, String event, String channel, String data) {
        JsonObject out = new JsonObject();
        out.addProperty("event", event);
        if (channel != null) out.addProperty("channel", channel);
        out.addProperty("data", data);
        if (socket.isOpen()) socket.send(GSON.toJson(out));
    }
}
