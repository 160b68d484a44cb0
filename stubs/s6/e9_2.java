// Stand-in for Play services measurement internals: a flag holder as app/game/VersionInfo.kt reads it:
// r is the shared holder, q its supplier and zza() its flag values (see FlagSet).
package s6;

public final class e9_2 {

    public static final e9_2 r = new e9_2();

    public final FlagSupplier q = new FlagSupplier(new FlagSet(y6.n0_2.b.get()));

    private e9_2() {
    }

    public FlagSet zza() {
        return q.zza();
    }
}
