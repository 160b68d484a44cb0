/*
 * Adapts a one-argument block into a continuation with its own coroutine context, passing itself
 * to the block as that argument; every resume first hands the incoming result to e_2.Q.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import app.resources.e_2
import kotlin.jvm.functions.Function1

class ContextArgContinuation(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
    @JvmField val block: Function1<*, *>
) : eh.d_2(completion, context) {

    /**
     * Step counter: 0 runs the block, 1 returns the resumed result, and any later resume throws.
     */
    @JvmField
    var label = 0

    // First resume runs the block; the second one only passes its result through
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                e_2.Q(result)
                @Suppress("UNCHECKED_CAST")
                return (block as Function1<Any?, Any?>).invoke(this)
            }
            1 -> {
                label = 2
                e_2.Q(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
