// Stand-in for the Kochava tracker SDK: its logger (tag b, module c, sink a) and the helper
// c(logger, message) that logs at info level. Messages go to android.util.Log.
package mc;

import android.util.Log;

public final class a_2 {

    public final Sink a;
    public final String b;
    public final String c;

    public a_2(String tag, String module) {
        this.a = new Sink();
        this.b = tag;
        this.c = module;
    }

    public static void c(a_2 logger, String message) {
        logger.a.b(Log.INFO, logger.b, logger.c, message);
    }

    /** Writes one log line: priority as in android.util.Log, tag, module and message. */
    public static final class Sink {
        public void b(int priority, String tag, String module, String message) {
            Log.println(priority, tag, module + ": " + message);
        }
    }
}
