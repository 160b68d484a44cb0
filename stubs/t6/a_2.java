// Stand-in for the Play Billing client internals: its logger; f(tag, message) logs a warning.
package t6;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
