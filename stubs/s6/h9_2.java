// Stand-in for Play services measurement internals: a flag holder as app/util/AppUtils.kt reads it:
// r is the shared holder, q its supplier and zza() its flag values (see FlagSet).
package s6;

public final class h9_2 {

    public static final h9_2 r = new h9_2();

    public final FlagSupplier q = new FlagSupplier(new FlagSet(y6.n0_2.b.get()));

    private h9_2() {
    }

    public FlagSet zza() {
        return q.zza();
    }
}
