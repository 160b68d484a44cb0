// Stand-in for the Kochava tracker SDK: the shared tracker (obfuscated Tracker) as RealLifeApps.kt
// uses it: the instance k, the lock j, the logger i and start a(context, appGuid, partner).
// Nothing is tracked or sent; starting is only logged.
package yb;

import android.content.Context;

public final class b_2 {

    public static volatile b_2 k;
    public static final Object j = new Object();
    public static final mc.a_2 i = new mc.a_2("KVA", "Tracker");

    public b_2() {
    }

    public void a(Context context, String appGuid, String partnerName) {
        mc.a_2.c(i, "Start with app GUID " + appGuid + " (stand-in: nothing is tracked)");
    }
}
