// Stand-in for Firebase Messaging internals: a_3 is the topic operation callback that
// RoleSelectionTracker's merged topic request is given.
package com.google.firebase.messaging;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
    }
}
