/*
 * Decides whether event filtering is active. It returns false if a crash was already reported for
 * this object or for SdkChecker, or if the device is supported or the Scheduler is idle. Otherwise
 * it returns whether SdkChecker.check gave a non-null result, computed once and cached. Any
 * Throwable is reported and gives false.
 */
package net.evtelin

import app.crash.CrashReporter
import app.sdk.SdkEnvironment
import app.engine.cache.Scheduler

internal object EventFilter {
  val PURCHASE_EVENT_NAMES = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

  @JvmStatic
  fun isEventFilterActive(): Boolean {
    if (CrashReporter.isReported(EventFilter::class.java)) {
      return false
    }
    return try {
      if (SdkEnvironment.isDeviceSupported(SdkEnvironment.context()) || Scheduler.isIdle()) {
        false
      } else if (CrashReporter.isReported(SdkChecker::class.java)) {
        false
      } else {
        // The checker result is computed once and cached
        try {
          if (SdkChecker.available == null) {
            SdkChecker.available = SdkChecker.check(SdkEnvironment.context()) != null
          }
          SdkChecker.available ?: false
        } catch (e: Throwable) {
          CrashReporter.report(e, SdkChecker::class.java)
          false
        }
      }
    } catch (e: Throwable) {
      CrashReporter.report(e, EventFilter::class.java)
      false
    }
  }
}
