package logging

import android.util.Log

/**
 * Error lines for logcat.
 */
object Logs {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
