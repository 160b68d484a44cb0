// Stand-in for Play services measurement internals: the flag registry; b is the one flag that the
// app reads (AppUtils, VersionInfo, SpanPropertiesFactory), a Long flag with default 0.
package y6;

public final class n0_2 {
    private n0_2() {
    }

    public static final m0_2<Long> b = new m0_2<>(0L);
}
