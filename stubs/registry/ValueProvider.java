// Stand-in for Play services measurement internals, under the name app/compat/CompatHelper.kt uses:
// a supplier of a flag value (value() gives it).
package registry;

public interface ValueProvider {
    Object value();
}
