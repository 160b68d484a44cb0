// Stand-in for a kotlinx.coroutines internal (the Symbol marker class), under the name
// app/compat/CompatHelper.kt uses: a named marker object, compared by identity.
package concurrent;

public final class Sentinel {
    private final String symbol;

    public Sentinel(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
