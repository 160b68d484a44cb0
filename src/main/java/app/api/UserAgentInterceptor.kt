package app.api

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, its version and the device in the User-Agent header of every call.
 */
object UserAgentInterceptor : Interceptor {

    private const val APP_VERSION = "1.0.81"

    private val userAgent: String
        get() = "Werewolf/$APP_VERSION (com.altarel.life.apps.werewolf; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
    }
}
