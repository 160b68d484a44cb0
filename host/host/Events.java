/*
 * Relays the console's event, channels and game commands to the Standins servers, which start()
 * launches once and keeps in a static field. send, channels and game all read that field, so they
 * work only after start has run. start prints the REST base URL and the real-time port to standard
 * output.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Standins;

/** The server stand-ins the console starts before the app, its `event`, `channels` and `game CODE`. */
final class Events {

    static Standins standins;

    private Events() {}

    static void start() throws Exception {
        standins = Standins.start();
        System.out.println("stand-ins: REST " + standins.rest.baseUrl() + ", real-time ws://127.0.0.1:"
                + standins.realtime.boundPort() + " (" + standins.properties() + ")");
        if (System.getProperty("s3.standin.dir") != null) {
            System.out.println("S3 uploads: " + System.getProperty("s3.standin.dir"));
        }
    }

    static void send(String[] words) {
        // The words come from a split with limit 4, so the JSON may contain spaces, e.g. "event
        // games update {\"a\": 1}".
        if (words.length < 4) throw new IllegalArgumentException("usage: event CHANNEL NAME JSON");
        // Returns how many subscribers received the event; 0 when nobody has joined the channel.
        int sent = standins.event(words[1], words[2], words[3]);
        System.out.println("sent to " + sent + " subscriber(s)");
    }

    /** `channels`: each real-time channel with the ids of its members. */
    static void channels() {
        for (String channel : standins.realtime.channelNames()) {
            System.out.println(channel + ": " + String.join(" ", standins.realtime.members(channel)));
        }
    }

    /** `game CODE`: the stand-in's game of that code, its players with their roles, and the actions sent. */
    static void game(String code) {
        JsonObject game = standins.rest.game(code);
        if (game == null) throw new IllegalArgumentException("no game " + code);
        // The channel shown is "presence-" followed by the game's _id; any missing field makes
        // get() return null and the line throws.
        System.out.println("game " + code + ": id " + game.get("_id").getAsString() + ", channel presence-"
                + game.get("_id").getAsString() + ", " + game.get("number_of_player") + " players, moderated by "
                + game.get("moderated_by").getAsString());
        for (JsonElement e : game.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            System.out.println("player " + p.get("player_id").getAsString() + " \"" + p.get("player_name").getAsString()
                    + "\" role " + p.get("role").getAsString() + (p.get("is_died").getAsBoolean() ? " (dead)" : ""));
        }
        // Lists the recorded requests for this code in the order that actions(code) returns them.
        for (JsonObject a : standins.rest.actions(code)) {
            System.out.println("action " + a.get("path").getAsString() + " by " + a.get("player_id").getAsString()
                    + " " + a.get("request"));
        }
    }
}
