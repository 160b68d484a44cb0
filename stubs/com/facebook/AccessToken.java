// Stand-in for the Facebook SDK: the access token of a signed-in user (token text and user id).
// The stand-in login (com.facebook.login.LoginManager) creates it.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
