// Stand-ins for kotlin.coroutines.jvm.internal.ContinuationImpl (d_2) and RestrictedContinuationImpl
// (h_2), the superclasses of app/coroutines/*Continuation.kt. The stdlib classes are internal to
// kotlin-stdlib and take Result<Any?> in invokeSuspend, so these give the same resume loop with the
// raw object the compiled code passes: the value, or a failure that app.resources.e_2.Q throws.
package eh

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** What invokeSuspend gets when the continuation is resumed with an exception. */
class Failure(@JvmField val exception: Throwable)

abstract class h_2(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val param = result.exceptionOrNull()?.let { Failure(it) } ?: result.getOrNull()
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(param)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}

abstract class d_2(completion: Continuation<Any?>?, private val _context: CoroutineContext?) : h_2(completion) {

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context ?: EmptyCoroutineContext
}
