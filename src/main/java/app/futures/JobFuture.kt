/*
 * Exposes a coroutine Job as a ListenableFuture. Every future call is answered by the completer,
 * which the CompletionHandler registered in init settles when the job finishes.
 */
package app.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job

internal class JobFuture<R>(
    val job: Job,
    val completer: SettableFuture<R> = SettableFuture.create<R>()
) : ListenableFuture<R> by completer {
    init {
        // Completes or cancels the future once the job finishes
        job.invokeOnCompletion(CompletionHandler(this as JobFuture<Any?>))
    }

    override fun isCancelled(): Boolean = completer.isCancelled

    override fun cancel(mayInterrupt: Boolean): Boolean {
        return completer.cancel(mayInterrupt)
    }
}
