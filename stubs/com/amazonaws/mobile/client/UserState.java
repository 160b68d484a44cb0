// Stand-in for the AWS Mobile Client: the sign-in state of the user. The stand-in user is a guest.
package com.amazonaws.mobile.client;

public enum UserState {
    GUEST
}
