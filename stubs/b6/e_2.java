// Stand-in for Google Play services availability (obfuscated GoogleApiAvailability):
// d is the shared instance and c(context, minVersion) answers 0 (SUCCESS): this phone has Play
// services.
package b6;

import android.content.Context;

public class e_2 {

    public static final e_2 d = new e_2();

    public int c(Context context, int minApkVersion) {
        return 0;
    }
}
