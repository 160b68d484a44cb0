// Stand-in for the Facebook SDK internals (crash instrumentation): b(error) hands a crash to the
// SDK's crash reporters. The stand-in has no reporters; the crash is only logged.
package logging;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void b(Throwable error) {
        Log.d("FacebookCrashReporter", "crash not reported (stand-in)", error);
    }
}
