// Stand-in for the Facebook SDK internals (crash instrumentation helpers, obfuscated
// InstrumentUtility): b() the crash report folder, c(frame) whether a stack frame belongs to the
// Facebook SDK, f(key, reports, callback) sends reports. The stand-in keeps no reports (b() is
// null) and sends nothing.
package x4;

import android.util.Log;

import org.json.JSONArray;

import java.io.File;

public final class d_2 {
    private d_2() {
    }

    public static File b() {
        return null;
    }

    public static boolean c(StackTraceElement frame) {
        return frame != null && frame.getClassName().startsWith("com.facebook.");
    }

    public static void f(String key, JSONArray reports, g4.e0_2 callback) {
        Log.d("InstrumentUtility", key + " not sent (stand-in)");
    }
}
