// Stand-in for the Facebook SDK: FacebookSdk.getApplicationId(). The app id is the system property
// "facebook.app.id" (null when unset); nothing is read from the manifest or a server.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static String getApplicationId() {
        return System.getProperty("facebook.app.id");
    }
}
