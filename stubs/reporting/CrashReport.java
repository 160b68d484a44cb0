// Stand-in for the Facebook SDK internals (crash instrument data), as app/crash/CrashReporter.kt
// uses it: new CrashReport(error, CrashType.CrashShield, null).record() saves a crash report for
// the SDK to send. The stand-in sends nothing; it keeps the last report in memory.
package reporting;

public final class CrashReport {
    public enum CrashType { CrashShield }

    private static CrashReport lastRecorded;

    private final Throwable error;
    private final CrashType type;
    private final Object extra;

    public CrashReport(Throwable error, CrashType type, Object extra) {
        this.error = error;
        this.type = type;
        this.extra = extra;
    }

    public void record() {
        lastRecorded = this;
    }

    public static CrashReport getLastRecorded() {
        return lastRecorded;
    }

    public Throwable getError() {
        return error;
    }

    public CrashType getType() {
        return type;
    }
}
