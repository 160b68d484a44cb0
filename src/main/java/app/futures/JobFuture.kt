package app.futures

import k8.a_2
import sh.e1_2

/**
 * The future's behaviour is delegated to completer, which the job's completion handler completes,
 * cancels or fails.
 */
internal class JobFuture<R>(
    val job: e1_2,
    val completer: k2.c_2<R> = k2.c_2.create<R>()
) : a_2<R> by completer {
    init {
        // Completes or cancels the future once the job finishes
        job.invokeOnCompletion(CompletionHandler(this as JobFuture<Any?>))
    }

    override fun isCancelled(): Boolean = completer.isCancelled

    override fun cancel(mayInterrupt: Boolean): Boolean {
        return completer.cancel(mayInterrupt)
    }
}
