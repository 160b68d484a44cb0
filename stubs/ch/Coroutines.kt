// Obfuscated names of kotlin.coroutines used by app/coroutines/*Continuation.kt.
package ch

typealias d_2<T> = kotlin.coroutines.Continuation<T>
typealias f_2 = kotlin.coroutines.CoroutineContext
