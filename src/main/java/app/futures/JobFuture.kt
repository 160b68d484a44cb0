package app.futures

import k8.a_2
import sh.e1_2
import sh.j1_2

/**
 * The future's behaviour is delegated to completer, which the job's completion handler completes,
 * cancels or fails.
 */
internal class JobFuture<R>(
    val job: e1_2,
    val completer: k2.c_2<R> = k2.c_2<R>()
) : a_2<R> by completer {
    init {
        // Completes or cancels the future once the job finishes
        (job as j1_2).O(false, true, CompletionHandler(this as JobFuture<Any?>))
    }

    override fun isCancelled(): Boolean = completer.q is k2.a_2.c_2

    override fun cancel(mayInterrupt: Boolean): Boolean {
        return completer.cancel(mayInterrupt)
    }
}
