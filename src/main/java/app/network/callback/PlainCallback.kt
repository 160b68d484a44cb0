/*
 * Resumes a continuation with the whole Retrofit Response whatever its status code, so the caller
 * has to check success itself; only transport failures, through onFailure, resume with an
 * exception.
 */
package app.network.callback

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PlainCallback<T : Any>(private val continuation: CancellableContinuation<Response<T>>) :
    Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }
}
