/*
 * Records crashes only while enabled is true. Each reported object is remembered for isReported,
 * and when AppConstants allows reporting, the throwable is also logged and recorded as a
 * CrashShield CrashReport. report simply forwards to reportCrash.
 */
package app.crash

import logging.ChipGroupHelper
import reporting.CrashReport
import settings.AppConstants
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * With weak keys, reported objects can still be garbage-collected, because this set does not
     * keep them alive.
     */
    private val reportedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap())
    var enabled = false

    fun reportCrash(throwable: Throwable, `object`: Any?) {
        if (!enabled) {
            return
        }

        reportedObjects.add(`object`)

        if (AppConstants.isReportingEnabled()) {
            ChipGroupHelper.logFacebookFeatureFromError(throwable)
            CrashReport(throwable, CrashReport.CrashType.CrashShield, null).record()
        }
    }

    fun isReported(`object`: Any?): Boolean = `object` in reportedObjects

    fun report(throwable: Throwable, `object`: Any?) = reportCrash(throwable, `object`)
}
