@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Adds [lifecycleCoroutine] as an observer of its lifecycle, or cancels this scope
 * when the lifecycle has already been destroyed.
 **/
internal fun CoroutineScope.registerLifecycleCoroutine(lifecycleCoroutine: LifecycleCoroutineScopeImpl) {
    // Only DESTROYED ranks below INITIALIZED, so this scope is cancelled only when the lifecycle
    // is already destroyed.
    if (lifecycleCoroutine.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        lifecycleCoroutine.lifecycle.addObserver(lifecycleCoroutine)
    } else {
        coroutineContext.cancel()
    }
}
