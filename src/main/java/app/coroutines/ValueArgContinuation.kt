/*
 * Invokes a two-argument block with the captured value and this continuation, building on h_2 with
 * only a completion and no explicit coroutine context.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import app.resources.e_2
import eh.h_2
import kotlin.jvm.functions.Function2

class ValueArgContinuation(
    completion: Continuation<Any?>?,
    @JvmField val block: Function2<*, *, *>,
    @JvmField val value: Any?
) : h_2(completion) {

    /**
     * Advanced before each branch acts, so a resume after label reaches 2 hits the else branch and
     * throws; e_2.Q sees every incoming result first.
     */
    @JvmField
    var label = 0

    // First resume runs the block with the value; the second one only passes its result through
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                e_2.Q(result)
                @Suppress("UNCHECKED_CAST")
                return (block as Function2<Any?, Any?, Any?>).invoke(value, this)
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
