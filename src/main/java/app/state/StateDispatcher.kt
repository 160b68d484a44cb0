/*
 * Reduces three flags to one callback for each dispatch call. The caller sets isRequested,
 * isBlocked and isRetrying, then calls start or dispatch.
 */
package app.state

class StateDispatcher(
    private val onRequested: () -> Unit,
    private val onBlocked: () -> Unit,
    private val onRetry: () -> Unit,
    private val onIdle: () -> Unit
) {
    var isRequested = false
    var isBlocked = false
    var isRetrying = false

    fun start() = dispatch()

    // A blocked state wins; otherwise a pending request or retry is consumed once.
    fun dispatch() {
        when {
            isBlocked -> onBlocked()
            !isBlocked && isRequested && !isRetrying -> {
                isRequested = false
                onRequested()
            }

            // Only isRetrying is cleared here, so with both flags set the first dispatch runs
            // onRetry, the second onRequested and the third onIdle.
            !isBlocked && isRequested && isRetrying -> {
                isRetrying = false
                onRetry()
            }

            !isBlocked && !isRequested && isRetrying -> {
                isRetrying = false
                onRetry()
            }

            else -> onIdle()
        }
    }
}
