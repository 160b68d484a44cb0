package app.api

import app.session.UserStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON and, once the user has signed in, sends the stored access token as a bearer header.
 */
object HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserStore.preferences.getString("access.token", "").orEmpty()
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
        if (token.isNotEmpty()) {
            request.header("Authorization", "Bearer $token")
        }
        return chain.proceed(request.build())
    }
}
