package logging

import android.util.Log

/**
 * The app's log: every line goes to logcat under the given tag.
 */
object Logger {

    private const val TAG = "Logger"

    @JvmStatic
    fun getInstance(): Logger = this

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun logd(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
