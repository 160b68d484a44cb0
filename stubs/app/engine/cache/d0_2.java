// Stand-in for the Facebook SDK internals: B() tells the crash instrumentation to skip sending
// crash reports. The stand-in sends none, so it answers true.
package app.engine.cache;

public final class d0_2 {
    private d0_2() {
    }

    public static boolean B() {
        return true;
    }
}
