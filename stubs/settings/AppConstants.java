// Stand-in for the Facebook SDK internals (crash-shield settings), as app/crash/CrashReporter.kt
// asks them: isReportingEnabled() tells whether crash reports go to the SDK. There is no SDK here,
// so reporting is off.
package settings;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();

    private AppConstants() {
    }

    public static boolean isReportingEnabled() {
        return false;
    }
}
