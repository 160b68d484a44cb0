package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * A [CoroutineScope] that is tied to an associated [Lifecycle].
 */
public abstract class LifecycleCoroutineScope internal constructor() : CoroutineScope {
    /**
     * The internal constructor keeps subclasses inside this module.
     */
    internal abstract val lifecycle: Lifecycle
}
