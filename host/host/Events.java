package host;

/** The console's `event CHANNEL NAME JSON`: hands the event to the real-time stand-in. */
final class Events {

    private Events() {}

    static void send(String[] words) {
        if (words.length < 4) throw new IllegalArgumentException("usage: event CHANNEL NAME JSON");
        throw new IllegalStateException("the real-time stand-in is not running");
    }
}
