// Stand-in for the Google datatransport runtime: an event (obfuscated EventInternal) with its
// metadata; j() gives a builder a_2 that adds metadata with a(name, value) and builds with b().
package l5;

import java.util.HashMap;
import java.util.Map;

public class n_2 {

    private final Map<String, String> metadata;

    public n_2(Map<String, String> metadata) {
        this.metadata = new HashMap<>(metadata);
    }

    public a_2 j() {
        return new a_2(metadata);
    }

    public static final class a_2 {
        private final Map<String, String> metadata;

        a_2(Map<String, String> metadata) {
            this.metadata = new HashMap<>(metadata);
        }

        public a_2 a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public n_2 b() {
            return new n_2(metadata);
        }
    }
}
