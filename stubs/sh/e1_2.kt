// Obfuscated name of kotlinx.coroutines.Job (app/futures/JobFuture.kt).
package sh

typealias e1_2 = kotlinx.coroutines.Job
