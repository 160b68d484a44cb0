/*
 * Passes a finished job's outcome to its future. A normal finish must already have completed it,
 * cancellation cancels it, and any other failure sets its cause, or the failure itself if it has
 * none.
 */
package app.futures

import java.util.concurrent.CancellationException

internal class CompletionHandler(val future: JobFuture<Any?>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e == null) {
            require(future.completer.isDone)
        } else if (e is CancellationException) {
            future.completer.cancel(true)
        } else {
            future.completer.setException(e.cause ?: e)
        }
    }
}
