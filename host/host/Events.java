package host;

import server.Standins;

/** The server stand-ins the console starts before the app, and its `event CHANNEL NAME JSON`. */
final class Events {

    static Standins standins;

    private Events() {}

    static void start() throws Exception {
        standins = Standins.start();
        System.out.println("stand-ins: REST " + standins.rest.baseUrl() + ", real-time ws://127.0.0.1:"
                + standins.realtime.boundPort() + " (" + standins.properties() + ")");
    }

    static void send(String[] words) {
        if (words.length < 4) throw new IllegalArgumentException("usage: event CHANNEL NAME JSON");
        int sent = standins.event(words[1], words[2], words[3]);
        System.out.println("sent to " + sent + " subscriber(s)");
    }
}
