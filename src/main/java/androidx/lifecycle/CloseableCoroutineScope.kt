package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * An implementation of [CoroutineScope] that can be closed to cancel the context.
 */
internal class CloseableCoroutineScope(
    context: CoroutineContext,
) : Closeable, CoroutineScope {
    override val coroutineContext = context

    /**
     * Cancels the Job in the context. With no Job in the context, nothing is cancelled.
     */
    override fun close() = coroutineContext.cancel()
}
