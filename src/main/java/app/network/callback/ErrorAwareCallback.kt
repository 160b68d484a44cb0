/*
 * Turns a Retrofit callback into a resume of the continuation that delivers only a usable body.
 * Every other outcome resumes with an exception, so the suspended caller gets either the body or a
 * throw.
 */
package app.network.callback

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges a Retrofit callback to a continuation: a 2xx response with a body resumes with that body.
 */
class ErrorAwareCallback<T : Any>(private val continuation: CancellableContinuation<T>) :
    Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                // A 2xx reply with no body, such as a 204, still fails here, because the
                // continuation's type does not allow null.
                continuation.resumeWithException(NullPointerException("Response body was null"))
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
