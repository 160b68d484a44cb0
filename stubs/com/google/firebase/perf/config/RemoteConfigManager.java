// Stand-in for Firebase Performance Monitoring: its RemoteConfigManager, with only the callback
// a(manager, activated) that app/callbacks/CallbackDispatcher.java invokes when remote config has
// been fetched. The stand-in fetches no config; the call is only logged.
package com.google.firebase.perf.config;

import android.util.Log;

public class RemoteConfigManager {

    public static void a(RemoteConfigManager manager, Boolean activated) {
        Log.d("RemoteConfigManager", "remote config activated: " + activated + " (stand-in)");
    }
}
