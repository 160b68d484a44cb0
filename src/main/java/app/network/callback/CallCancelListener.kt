/*
 * Cancels the Retrofit call only if the continuation reports cancellation; a normal or failed
 * resume leaves the call alone.
 */
package app.network.callback

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class CallCancelListener<T : Any>(
    private val continuation: CancellableContinuation<T>,
    private val call: Call<T>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) call.cancel()
    }
}
