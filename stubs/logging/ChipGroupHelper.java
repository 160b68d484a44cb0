// Stand-in for the Facebook SDK internals (feature manager), as app/crash/CrashReporter.kt calls it:
// logFacebookFeatureFromError(error) marks the SDK feature a crash came from. The stand-in has no
// features; the crash is only logged.
package logging;

import android.util.Log;

public final class ChipGroupHelper {
    public static final ChipGroupHelper INSTANCE = new ChipGroupHelper();

    private ChipGroupHelper() {
    }

    public static void logFacebookFeatureFromError(Throwable error) {
        Log.d("FacebookFeatureManager", "no feature to disable (stand-in)", error);
    }
}
