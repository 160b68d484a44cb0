package app.ui.listeners

import android.os.SystemClock
import android.view.View

/**
 * A click listener that throttles click events to prevent rapid multiple clicks.
 *
 * @param action Lambda to be executed on the clicked view.
 */
class ThrottledClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    /** Time interval in milliseconds to ignore subsequent clicks (default: 1000ms). */
    private var intervalMillis: Int = 1000

    override fun onClick(v: View?) {
        val elapsed = SystemClock.elapsedRealtime() - lastClickTime
        // elapsedRealtime is unaffected by wall-clock changes. The window counts from the last
        // accepted click, so dropped clicks do not extend it.
        if (elapsed < intervalMillis) return

        lastClickTime = SystemClock.elapsedRealtime()
        // The view must be non-null here.
        action(v!!)
    }
}
