// Stand-in for the Facebook SDK internals: the obfuscated CrashShieldHandler (b = isObjectCrashing,
// a = handleThrowable); it hands on to the stand-in under the real name.
package a5;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    public static void a(Throwable error, Object object) {
        CrashShieldHandler.handleThrowable(error, object);
    }
}
