// Stand-in for Play services measurement internals, under the name app/links/LinkConfigSupplier.kt uses:
// instance.settings.get().current() reads the Long flag of flags.KeyRegistry. No flag service is read,
// so it is the flag's default (0).
package config;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();

    public final Settings settings = new Settings();

    private ConfigHolder() {
    }

    public static final class Settings {
        private Settings() {
        }

        public Settings get() {
            return this;
        }

        public Long current() {
            return flags.KeyRegistry.ExistingKey.get();
        }
    }
}
