// Stand-in for the Facebook SDK internals (crash instrumentation): c orders crash data newest first.
package m0;

import java.util.Comparator;

public final class d_2 {
    private d_2() {
    }

    public static final Comparator<x4.a_2> c = (first, second) -> Long.compare(second.timestamp(), first.timestamp());
}
