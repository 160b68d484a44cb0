// Stand-in for Play services measurement internals: the supplier of a flag holder's values
// (zza() gives them).
package s6;

public final class FlagSupplier {

    private final FlagSet flags;

    FlagSupplier(FlagSet flags) {
        this.flags = flags;
    }

    public FlagSet zza() {
        return flags;
    }
}
