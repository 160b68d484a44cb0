// Stand-in for the Google datatransport runtime: its logging helper: f(tag, format, arg) debug,
// q(tag, message) info, h(tag, message, error) error; all go to android.util.Log.
package t4;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void q(String tag, String message) {
        Log.i(tag, message);
    }

    public static void h(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
