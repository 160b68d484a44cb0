// Stand-in for Firebase Remote Config internals: the fetched-config container (obfuscated
// ConfigContainer, nested a_3) that app/callbacks/CallbackDispatcher.java hands to
// Tasks.forResult. It carries no values: the stand-in fetches no remote config.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
    }
}
