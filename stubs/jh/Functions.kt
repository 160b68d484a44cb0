// Obfuscated names of kotlin.jvm.functions used by app/coroutines/*Continuation.kt.
package jh

typealias l_2<P1, R> = kotlin.jvm.functions.Function1<P1, R>
typealias p_2<P1, P2, R> = kotlin.jvm.functions.Function2<P1, P2, R>
