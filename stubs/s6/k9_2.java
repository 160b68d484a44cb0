// Stand-in for Play services measurement internals: a flag holder as app/signature/SignatureHasher.kt reads it:
// r is the shared holder, q its supplier and zza() its flag values (see FlagSet).
package s6;

public final class k9_2 {

    public static final k9_2 r = new k9_2();

    public final FlagSupplier q = new FlagSupplier(new FlagSet(y6.n0_2.b.get()));

    private k9_2() {
    }

    public FlagSet zza() {
        return q.zza();
    }
}
