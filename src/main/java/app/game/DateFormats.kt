package app.game

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date formats of the app: the server's timestamps (ISO 8601 in UTC), the dates shown in lists and
 * the times written into game reports.
 */
object DateFormats {
    @JvmField
    val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmField
    val displayFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    @JvmField
    val dateFormatOfGameLog = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    @JvmField
    val dateFormatOfGameReportTitle = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
}
