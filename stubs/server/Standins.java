// Starts the stand-ins for the game's servers (RestStandin: the REST APIs and the Pusher channel
// auth; RealtimeStandin: the Pusher WebSocket service) on 127.0.0.1 and points the app at them
// through the system properties that app/api/UniversalApiClient, WerewolfApiClient and
// app/pusher2/PusherManager read (their given URLs stay the defaults when these are not set).
// For tests (Standins.start(), close()) and for a console: `java server.Standins [--rest-port N]
// [--ws-port N] [--data FILE]`, then `event CHANNEL NAME JSON`, `members CHANNEL`, `game CODE`, `quit`.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Standins implements AutoCloseable {

    public static final String UNIVERSAL_API = "werewolf.api.universal";
    public static final String GAME_API = "werewolf.api.game";
    public static final String PUSHER_AUTH = "werewolf.pusher.auth";
    public static final String PUSHER_HOST = "werewolf.pusher.host";
    public static final String PUSHER_PORT = "werewolf.pusher.port";
    public static final String PUSHER_TLS = "werewolf.pusher.tls";
    /** Where standin-data.json is read from; default stubs/server/standin-data.json under the working directory. */
    public static final String DATA_FILE = "werewolf.standin.data";

    public final RestStandin rest;
    public final RealtimeStandin realtime;
    private final Map<String, String> previous = new LinkedHashMap<>();

    private Standins(RestStandin rest, RealtimeStandin realtime) {
        this.rest = rest;
        this.realtime = realtime;
    }

    /** Both on free ports, with the data file from DATA_FILE or its default place. */
    public static Standins start() throws Exception {
        return start(0, 0, dataFile());
    }

    public static Standins start(int restPort, int wsPort, Path data) throws Exception {
        JsonObject json = RestStandin.readData(data);
        RestStandin rest = new RestStandin(json).start(restPort);
        RealtimeStandin realtime;
        try {
            realtime = new RealtimeStandin(wsPort, rest.pusherKey(), rest.pusherSecret()).startAndWait();
        } catch (Exception e) {
            rest.stop();
            throw e;
        }
        Standins standins = new Standins(rest, realtime);
        standins.setProperties();
        return standins;
    }

    public static Path dataFile() {
        return Paths.get(System.getProperty(DATA_FILE, "stubs/server/standin-data.json"));
    }

    /** The values the system properties get, by name. */
    public Map<String, String> properties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put(UNIVERSAL_API, rest.baseUrl());
        p.put(GAME_API, rest.baseUrl());
        p.put(PUSHER_AUTH, rest.baseUrl() + "/api/v1/pusher/auth");
        p.put(PUSHER_HOST, "127.0.0.1");
        p.put(PUSHER_PORT, String.valueOf(realtime.boundPort()));
        p.put(PUSHER_TLS, "false");
        return p;
    }

    private void setProperties() {
        for (Map.Entry<String, String> e : properties().entrySet()) {
            previous.put(e.getKey(), System.getProperty(e.getKey()));
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    /** Sends an event to a channel's subscribers (see RealtimeStandin.send). */
    public int event(String channel, String event, String json) {
        return realtime.send(channel, event, json);
    }

    /** Stops both and puts the system properties back as they were. */
    public void stop() {
        realtime.shutdown();
        rest.stop();
        for (Map.Entry<String, String> e : previous.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        previous.clear();
    }

    @Override
    public void close() {
        stop();
    }

    public static void main(String[] args) throws Exception {
        int restPort = 0;
        int wsPort = 0;
        Path data = dataFile();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--rest-port": restPort = Integer.parseInt(args[i + 1]); break;
                case "--ws-port": wsPort = Integer.parseInt(args[i + 1]); break;
                case "--data": data = Paths.get(args[i + 1]); break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        if (!Files.exists(data)) throw new IllegalArgumentException("No data file " + data.toAbsolutePath());
        Standins standins = start(restPort, wsPort, data);
        Runtime.getRuntime().addShutdownHook(new Thread(standins::stop));
        System.out.println("REST stand-in: " + standins.rest.baseUrl() + "  WebSocket stand-in: ws://127.0.0.1:" + standins.realtime.boundPort());
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> e : standins.properties().entrySet()) flags.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        System.out.println("App settings:" + flags);
        System.out.println("Commands: event CHANNEL NAME JSON | members CHANNEL | channels | game CODE | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] parts = line.trim().split("\\s+", 4);
            if (parts[0].isEmpty()) continue;
            switch (parts[0]) {
                case "event":
                    if (parts.length < 3) {
                        System.out.println("usage: event CHANNEL NAME [JSON]");
                        break;
                    }
                    int n = standins.event(parts[1], parts[2], parts.length > 3 ? parts[3] : "{}");
                    System.out.println("sent to " + n + " subscriber(s)");
                    break;
                case "members":
                    if (parts.length > 1) System.out.println(standins.realtime.members(parts[1]));
                    break;
                case "channels":
                    System.out.println(standins.realtime.channelNames());
                    break;
                case "game":
                    if (parts.length > 1) {
                        JsonObject game = standins.rest.game(parts[1]);
                        System.out.println(game == null ? "no game " + parts[1] : new GsonBuilder().setPrettyPrinting().create().toJson(game));
                    }
                    break;
                case "quit":
                case "exit":
                    standins.stop();
                    return;
                default:
                    System.out.println("Commands: event CHANNEL NAME JSON | members CHANNEL | channels | game CODE | quit");
            }
        }
        standins.stop();
    }
}
