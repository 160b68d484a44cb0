package app.api

import android.content.Context
import app.network.log.LoggingInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseApiClient {

    abstract val baseUrl: String

    lateinit var okHttpClient: OkHttpClient

    lateinit var instance: Retrofit

    fun getRetrofit(): Retrofit = instance

    /**
     * Must run before okHttpClient or instance is read, since both are lateinit and throw until
     * assigned here.
     */
    fun configure(context: Context) {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.MILLISECONDS
        // Timeouts are in milliseconds: 20000L is 20 seconds, the next two are 30 seconds each.
        builder.connectTimeout(20000L, unit)
        builder.readTimeout(30000L, unit)
        builder.writeTimeout(30000L, unit)

        // Only HTTP/1.1 is used
        builder.protocols(listOf(Protocol.HTTP_1_1))

        // Entries keep the order they are added here, from HeaderInterceptor first to
        // ConnectivityInterceptor last.
        builder.addInterceptor(HeaderInterceptor)
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(UserAgentInterceptor)
        // A third-party debug interceptor built from the context stood here; that library can't
        // be had, so it is left out.
        builder.addInterceptor(LoggingInterceptor())
        builder.addInterceptor(ConnectivityInterceptor(context))
        okHttpClient = builder.build()

        // The base URL has to end with a slash; Retrofit.Builder.baseUrl throws otherwise, before
        // any client is built from a bad URL. A call-adapter factory of the obfuscated build stood
        // before the default one; the services return Response<T> from suspend funs, which
        // Retrofit's default adapters handle.
        instance = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }
}
