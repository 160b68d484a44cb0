// Stand-in for the Facebook SDK internals: queryAppSettings(appId, forceRequery). No settings are
// fetched from Facebook, so the answer is always null (no settings).
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
