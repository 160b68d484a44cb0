// Stand-in for the Facebook SDK internals: the request callback that app/crash2/CrashReportHandler.kt
// passes along when sending crash reports (the reports and a kind). The stand-in sends no reports,
// so it is never called.
package g4;

public final class e0_2 {

    public e0_2(Object reports, int kind) {
    }
}
