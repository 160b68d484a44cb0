// Stand-in for the Facebook SDK: the OpenID authentication token of a login. The stand-in login
// gives none (null), so the class has no members.
package com.facebook;

public final class AuthenticationToken {
    private AuthenticationToken() {
    }
}
