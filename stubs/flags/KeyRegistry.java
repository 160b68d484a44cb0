// Stand-in for Play services measurement internals, under the name app/links/LinkConfigSupplier.kt uses:
// the flag registry; ExistingKey is the Long flag the app reads (y6.n0_2.b).
package flags;

public final class KeyRegistry {
    private KeyRegistry() {
    }

    public static final TypedKey<Long> ExistingKey = new TypedKey<>(y6.n0_2.b);
}
