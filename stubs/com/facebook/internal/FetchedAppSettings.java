// Stand-in for the Facebook SDK internals: app settings fetched from Facebook; only the
// restrictive data setting (JSON text) is read by the app.
package com.facebook.internal;

public class FetchedAppSettings {

    private final String restrictiveDataSetting;

    public FetchedAppSettings(String restrictiveDataSetting) {
        this.restrictiveDataSetting = restrictiveDataSetting;
    }

    public String getRestrictiveDataSetting() {
        return restrictiveDataSetting;
    }
}
