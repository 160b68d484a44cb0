/*
 * Cancels the Retrofit call when the continuation it is attached to ends by cancellation, not when
 * it completes normally.
 */
package app.network.callback

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class CallCancelHandler<T : Any>(
    private val continuation: CancellableContinuation<T>,
    private val call: Call<T>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) {
            call.cancel()
        }
    }
}
