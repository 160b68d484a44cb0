// Stand-in for Play services measurement internals, under the name app/links/LinkConfigSupplier.kt uses:
// a supplier of a flag value (provide() gives it).
package flags;

public interface ValueProvider<T> {
    T provide();
}
