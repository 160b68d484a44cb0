// Stand-in for Play services measurement internals: a flag holder as app/spanstyle/SpanPropertiesFactory.kt reads it:
// r is the shared holder, q its supplier and zza() its flag values (see FlagSet).
package s6;

public final class xa_2 {

    public static final xa_2 r = new xa_2();

    public final FlagSupplier q = new FlagSupplier(new FlagSet(y6.n0_2.b.get()));

    private xa_2() {
    }

    public FlagSet zza() {
        return q.zza();
    }
}
