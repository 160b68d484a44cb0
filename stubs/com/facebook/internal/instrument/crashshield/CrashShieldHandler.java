// Stand-in for the Facebook SDK internals: CrashShieldHandler. handleThrowable(error, object) logs
// the error and marks the object as crashing; isObjectCrashing(object) tells whether it was marked.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashShieldHandler {

    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object object) {
        return crashingObjects.contains(object);
    }

    public static void handleThrowable(Throwable error, Object object) {
        Log.w("CrashShieldHandler", "caught in " + object, error);
        crashingObjects.add(object);
    }
}
