/*
 * Returns the data of a Success result and null for any other result.
 */
package app.ui.ext

import networking.NetworkResult

fun <T> NetworkResult<T>.getOrNull(): T? = (this as? NetworkResult.Success<T>)?.data
