// Obfuscated name of androidx.work's SettableFuture (app/futures/JobFuture.kt).
package k2

typealias c_2<V> = androidx.work.impl.utils.futures.SettableFuture<V>
