package app.coroutines

import ch.d_2
import app.resources.e_2
import eh.h_2
import jh.l_2

class SingleArgContinuation(
    completion: d_2<Any?>?,
    @JvmField val block: l_2<*, *>
) : h_2(completion) {

    /**
     * 0 before the first resume, 1 after the block starts, 2 once finished; a resume at 2 throws.
     */
    @JvmField
    var label = 0

    // First resume runs the block; the second one only passes its result through
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // Set before invoking so that, if the block suspends, the next resume lands in
                // branch 1.
                label = 1
                e_2.Q(result)
                @Suppress("UNCHECKED_CAST")
                return (block as l_2<Any?, Any?>).invoke(this)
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
