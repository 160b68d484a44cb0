// Stand-in for Play services measurement internals, under the name app/compat/CompatHelper.kt uses:
// instance.get().flagValue() reads the Long flag of registry.KeyRegistry. No flag service is read,
// so it is the flag's default (0).
package config;

public final class RuntimeConfig {
    public static final RuntimeConfig instance = new RuntimeConfig();

    private RuntimeConfig() {
    }

    public RuntimeConfig get() {
        return this;
    }

    public Long flagValue() {
        return registry.KeyRegistry.longKey.get();
    }
}
