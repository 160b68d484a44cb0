// Obfuscated name of Guava's ListenableFuture (app/futures/JobFuture.kt).
package k8

typealias a_2<V> = com.google.common.util.concurrent.ListenableFuture<V>
