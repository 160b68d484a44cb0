// Stand-in for Play services measurement internals, under the name app/links/LinkConfigSupplier.kt uses:
// a typed flag key (the same flag as y6.m0_2). No flag service is read, so it has its default value.
package flags;

public final class TypedKey<T> {
    private final y6.m0_2<T> flag;

    TypedKey(y6.m0_2<T> flag) {
        this.flag = flag;
    }

    public T get() {
        return flag.get();
    }
}
