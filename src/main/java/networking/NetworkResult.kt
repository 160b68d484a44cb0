/*
 * A call's outcome: a Success with data, or an Error with an ApiError.
 */
package networking

import app.api.error.ApiError
import app.api.error.CustomError

sealed class NetworkResult<out T> {

    data class Success<T>(val data: T) : NetworkResult<T>()
    /**
     * Nothing together with out T lets one Error fit any NetworkResult type.
     */
    data class Error(val apiError: ApiError<CustomError>) : NetworkResult<Nothing>()
}
