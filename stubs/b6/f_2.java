// Stand-in for Google Play services availability (obfuscated GoogleApiAvailabilityLight): a is the
// minimum Play services version that the app passes to e_2.c; the stand-in accepts any version.
package b6;

public class f_2 {

    public static final int a = 0;
}
