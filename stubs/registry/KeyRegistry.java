// Stand-in for Play services measurement internals, under the name app/compat/CompatHelper.kt uses:
// the flag registry; longKey is the Long flag the app reads (y6.n0_2.b).
package registry;

public final class KeyRegistry {
    private KeyRegistry() {
    }

    public static final TypedKey<Long> longKey = new TypedKey<>(y6.n0_2.b);
}
