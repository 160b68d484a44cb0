// kotlin.ResultKt.throwOnFailure under its obfuscated name, as app/coroutines/*Continuation.kt call it
// on the object eh.h_2 passes to invokeSuspend.
package app.resources

object e_2 {
    @JvmStatic
    fun Q(result: Any?) {
        if (result is eh.Failure) throw result.exception
    }
}
