package config;

import app.game.ConfigPrefsKtKt;

/**
 * The coin prices from the stored config under the name the Java role factory uses
 * (app.game.getConfigCoins).
 */
public final class ConfigPreferences {

    private ConfigPreferences() {
    }

    public static int getConfigCoins(String field, int defaultCoins) {
        return ConfigPrefsKtKt.getConfigCoins(field, defaultCoins);
    }
}
