/*
 * Runs a native integrity detection on a string and turns its answer into a yes/no result, sending
 * every exception to CrashReporter. checkIntegrity returns false at once when CrashReporter
 * already marks this instance as reported. Otherwise it passes a 30-element float array of zeros
 * and the input to NativeBridge.predict, and treats any answer other than "none" as a detection.
 * The companion holds two shared instances, two mutable flags and an attribute array.
 */
package app.integrity

import app.callbacks.NativeBridge
import app.crash.CrashReporter
import com.altarel.life.apps.werewolf.R

class IntegrityChecker {

    fun checkIntegrity(input: String): Boolean {
        if (CrashReporter.isReported(this)) {
            return false
        }
        val reported = runSafe { CrashReporter.isReported(this) } ?: return false
        var detection: String? = null
        if (!reported) {
            try {
                val features = FloatArray(30) { 0f }
                val results = NativeBridge.predict(
                    NativeBridge.Feature.MTML_INTEGRITY_DETECT,
                    arrayOf(features),
                    arrayOf(input)
                )
                // A null result array or a null first element both count as "none", so only a
                // non-null first result other than "none" gives true.
                detection = if (results != null) results[0] ?: "none" else "none"
            } catch (e: Throwable) {
                // When predict throws, detection stays null, and the final comparison of null with
                // "none" then yields true.
                runSafe { CrashReporter.reportCrash(e, this) } ?: return false
            }
        }
        return runSafe { "none" != detection } ?: false
    }


    /**
     * Returns the block's value, or null after reporting the throwable, so callers use ?: to pick
     * their fallback.
     */
    private inline fun <T> runSafe(block: () -> T): T? {
        return try {
            block()
        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, this)
            null
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = IntegrityChecker()

        @JvmField
        var isFlagged = false

        @JvmField
        val CARD_VIEW_ATTRS = intArrayOf(
            16843071,
            16843072,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )

        @JvmField
        var isChecked = false

        @JvmField
        val SECONDARY_INSTANCE = IntegrityChecker()
    }
}
