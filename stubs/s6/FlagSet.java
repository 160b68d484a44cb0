// Stand-in for Play services measurement internals: the flag values behind one flag holder.
// zza() and F() give the flag's value; no flag service is read, so it is the default (0).
package s6;

public final class FlagSet {

    private final Long value;

    FlagSet(Long value) {
        this.value = value;
    }

    public Long zza() {
        return value;
    }

    public Long F() {
        return value;
    }
}
