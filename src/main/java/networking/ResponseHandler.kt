/*
 * Converts Retrofit responses into NetworkResult values and runs suspend calls so that thrown
 * failures also end up as NetworkResult.Error. safeApiCall runs a lambda that returns a
 * NetworkResult on the IO dispatcher. toNetworkResult turns 2xx responses into Success and parses
 * the error body of other responses into an ApiError. Thrown exceptions are mapped by type, except
 * cancellation, which is rethrown.
 */
package networking

import android.util.Log
import app.api.error.ApiError
import app.api.error.CustomError
import app.api.error.ErrorType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@JvmName("toNetworkResultOf")
fun <T> toNetworkResult(response: Response<T>): NetworkResult<T> = response.toNetworkResult()

fun <T> Response<T>.toNetworkResult(): NetworkResult<T> {
    // isSuccessful covers codes 200 to 299, and body() is wrapped as-is even when Retrofit gives
    // null, as it does for 204.
    return if (isSuccessful) {
        NetworkResult.Success(body())
    } else {
        val apiError: ApiError<CustomError> =
            try {
                // The error body stream can be read only once, so the string is read here and
                // reused by both parsers, with a missing body becoming an empty string.
                val bodyString = errorBody()?.string() ?: ""
                val rootErrorMessage = try {
                    // Takes the top-level "message" field, so {"message":"Invalid token"} gives
                    // "Invalid token"; a body that isn't JSON, or one with no such key, gives
                    // "Unknown root error".
                    JSONObject(bodyString).getString("message") // getting root error message
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(
                        "NETWORKING",
                        " getting root error message failed with Exception. Error message ${e.localizedMessage}"
                    )
                    "Unknown root error"
                }
                val customErrors = try {
                    // Only JsonSyntaxException is caught here, so any other parse failure escapes
                    // to the outer catch and falls back to the status-code table.
                    Gson().fromJson<CustomError>(bodyString,
                        object : TypeToken<CustomError>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    Log.e(
                        "NETWORKING",
                        " fetchCustomError() failed with JsonSyntaxException. Error message ${e.localizedMessage}"
                    )
                    e.printStackTrace()
                    null
                }
                // Every parsed error is tagged UNSPECIFIED; status-specific types come only from
                // the fallback below.
                ApiError(rootErrorMessage, ErrorType.UNSPECIFIED, customErrors)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("NETWORKING", " checkError() failed with Exception. Error message ${e.localizedMessage}")
                // Maps the raw HTTP code: 401 and 403 both give AUTHORIZATION, and an unlisted
                // code such as 400 gives UNSPECIFIED.
                when (raw().code) {
                    401 -> ApiError(
                        "User is not authorized to do this action",
                        ErrorType.AUTHORIZATION
                    )
                    429 -> ApiError(
                        "Too many requests have been sent within a given time span",
                        ErrorType.TOO_MANY_REQUESTS
                    )
                    500 -> ApiError(
                        "The request failed due to an internal server error",
                        ErrorType.SERVER_ERROR
                    )
                    403 -> ApiError(
                        "The requested operation is forbidden and cannot be completed",
                        ErrorType.AUTHORIZATION
                    )
                    404 -> ApiError(
                        "The requested operation failed because a resource associated " + "with the request could not be found",
                        ErrorType.NOT_FOUND
                    )
                    422 -> ApiError("Sent data isn't valid", ErrorType.VALIDATION_ERROR)
                    423 -> ApiError("Locked", ErrorType.LOCKED_ERROR)
                    else -> ApiError("Something else went wrong", ErrorType.UNSPECIFIED)
                }
            }
        NetworkResult.Error(apiError)
    }
}

suspend fun <T> safeApiCall(apiCall: suspend () -> NetworkResult<T>): NetworkResult<T> {
    return try {
        // The call runs on the IO dispatcher, and the caller resumes on its own dispatcher with
        // the result.
        withContext(Dispatchers.IO) {
            apiCall.invoke()
        }
    } catch (throwable: HttpException) {
        NetworkResult.Error(ApiError(throwable.message(), ErrorType.UNSPECIFIED))
    } catch (throwable: UnknownHostException) {
        NetworkResult.Error(
            ApiError(
                "No internet connection",
                ErrorType.NO_NETWORK
            )
        )
    } catch (throwable: SocketTimeoutException) {
        NetworkResult.Error(
            ApiError(
                "Bad internet connection",
                ErrorType.NETWORK_TIMEOUT
            )
        )
    } catch (throwable: CancellationException) {
        // This catch must come before the Throwable catch, which would otherwise swallow
        // cancellation into an Error and keep the coroutine from stopping.
        throw throwable
    } catch (throwable: Throwable) {
        Log.e("Internal API ERROR", throwable.stackTrace.toString())
        // Any other exception becomes a generic INTERNAL_ERROR result.
        NetworkResult.Error(
            ApiError(
                "Ooops: Something else went wrong",
                ErrorType.INTERNAL_ERROR
            )
        )
    }
}
