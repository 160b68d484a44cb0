// Stand-in for the Facebook SDK internals (on-device model utilities); only its class is used, as
// the key of CrashShieldHandler checks.
package q4;

public final class g_2 {
    private g_2() {
    }
}
