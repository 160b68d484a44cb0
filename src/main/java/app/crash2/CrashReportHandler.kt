/*
 * Catches uncaught exceptions and decides whether to record a crash. It walks the cause chain and
 * records the crash if any throwable's stack trace has an element accepted by d_2.c. The exception
 * is then always passed on to the handler that was installed before. sendCrashReports reads saved
 * report files, keeps those whose b() holds, sorts them and sends at most five in a JSON array.
 */
package app.crash2

import g4.e0_2
import org.json.JSONArray
import logging.c_2
import app.engine.cache.c0
import app.engine.cache.d0_2
import x4.d_2

class CrashReportHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        private val TAG = CrashReportHandler::class.java.canonicalName
        private var instance: CrashReportHandler? = null

        fun sendCrashReports() {
            if (d0_2.B()) return

            // If there is no directory listing, an empty array is used. The send below still runs,
            // with an empty JSON array.
            val crashReportsDir = d_2.b()?.listFiles(c0.c) ?: emptyArray()
            val sortedReports = crashReportsDir.map { x4.a_2.a_3.a(it) }
                .filter { it.b() }
                .sortedWith(m0.d_2.c)

            val firstFiveReports = JSONArray()
            // minOf caps the copy: with 8 sorted reports, indices 0 to 4 are added; with 3, all
            // three are.
            for (i in 0 until minOf(sortedReports.size, 5)) {
                firstFiveReports.put(sortedReports[i])
            }

            d_2.f(
                "crash_reports",
                firstFiveReports,
                e0_2(sortedReports, 1)
            )
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Keep iterating the chained exception until no cause is left, or the first matching stack element is found
        var previousThrowable: Throwable? = null
        var currentThrowable: Throwable? = e
        var forwardToReporters = false

        // The second check stops the walk when a cause is the same object as the throwable just
        // checked.
        while (currentThrowable != null && currentThrowable != previousThrowable) {
            if (currentThrowable.stackTrace.any { d_2.c(it) }) {
                forwardToReporters = true
                break
            }

            previousThrowable = currentThrowable
            currentThrowable = currentThrowable.cause
        }

        if (forwardToReporters) {
            c_2.b(e)

            x4.a_2(e, x4.a_2.b_2.CrashReport).c()
        }

        // Runs whether or not a crash was recorded, and is skipped only when no earlier handler
        // existed.
        defaultHandler?.uncaughtException(t, e)
    }
}
