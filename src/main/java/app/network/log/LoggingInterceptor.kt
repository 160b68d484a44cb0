/*
 * Intercepts each OkHttp call, lets it proceed, then builds a multi-line text record of the
 * request and response and hands it to GameReportUploader as a NETWORK_CALL entry dated at the
 * send time. Header lines come from formatHeaders, which masks credential headers through
 * isCredentialHeader. The response body is read through a bounded peek, so the caller still
 * receives an unconsumed response.
 */
package app.network.log

import app.report.GameReportUploader
import com.altarel.life.apps.enums.GameLogType
import java.util.Date
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logging happens only after the call returns; if proceed throws, nothing is written to
        // the report and the exception propagates.
        val response = chain.proceed(request)

        val startTime = Date(response.sentRequestAtMillis)

        // Duration is receivedResponseAtMillis minus sentRequestAtMillis, e.g. 1500 and 1620 give
        // 120ms.
        val log = StringBuffer()
                .append("Method = ${request.method} | Code = ${response.code} | duration = ${response.receivedResponseAtMillis - response.sentRequestAtMillis}ms | message = ${response.message}")
                .appendLine()
                .append("Url = ${request.url}")
                .appendLine()
                .append("REQUEST")
                .appendLine()
                .append(formatHeaders(request.headers))
                .appendLine()

        // The request body is read from a copy of the request
        val requestCopy = request.newBuilder().build()
        val requestBody = requestCopy.body
        val requestBodyString = if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            buffer.readUtf8()
        } else {
            "Empty request body"
        }
        log.append("Body = $requestBodyString")
                .appendLine()
                .append("RESPONSE")
                .appendLine()
                .append(formatHeaders(response.headers))
                .appendLine()

        // peekBody copies at most 2048 bytes and leaves the original body unread for the caller;
        // longer bodies appear cut off in the log.
        val peekBodyString = response.peekBody(2048).string()
        log.append("Body = $peekBodyString")

        val responseLog = log.toString()

        val gameReportUploader = GameReportUploader
        gameReportUploader.writeToReport(
                gameReportUploader.formatLogEntry(
                        message = responseLog,
                        type = GameLogType.NETWORK_CALL,
                        date = startTime
                )
        )

        return response
    }

    private fun formatHeaders(headers: Headers): String {
        val log = StringBuilder()
        headers.names().forEachIndexed { index, header ->
            val value = if (isCredentialHeader(header)) "██" else headers[header]
            val line = "Header[$header]: '" + value + "'"
            // The last header gets no trailing newline because the caller appends its own; with no
            // headers the result is an empty string.
            if (index == headers.names().size - 1) {
                log.append(line)
            } else {
                log.appendLine(line)
            }
        }
        return log.toString()
    }

    /**
     * Names are compared ignoring case, so "cookie" or "authorization" is masked as well.
     */
    private fun isCredentialHeader(name: String): Boolean =
            name.equals("Authorization", ignoreCase = true) ||
                    name.equals("Proxy-Authorization", ignoreCase = true) ||
                    name.equals("Cookie", ignoreCase = true) ||
                    name.equals("Set-Cookie", ignoreCase = true)
}
