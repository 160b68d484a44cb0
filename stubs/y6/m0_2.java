// Stand-in for Play services measurement internals: a flag (obfuscated PhenotypeFlag). No flag
// service is read, so a flag always has its default value.
package y6;

public final class m0_2<T> {

    private final T defaultValue;

    public m0_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
