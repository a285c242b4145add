/*
 * Formats and parses dates through shared cached formatters, always with an Australian English
 * locale, while the caller picks pattern and zone. Every use of a formatter happens inside a lock
 * on that formatter, because the cache hands the same instance to all threads. parseOrThrow builds
 * on toDate, turning its null result into a DateParseException.
 */
package app.datetime

import app.error.DateParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

private val auLocale by lazy {
    Locale("en", "AU")
}

private val formatterCache by lazy {
    DateFormatCache()
}

fun Calendar.prettyPrint(
    datePattern: DatePattern = DatePattern.DEFAULT_DATE,
    timeZone: TimeZoneOption = TimeZoneOption.DEVICE
): String {
    // Formats the Calendar's instant in the chosen zone, not the Calendar's own zone.
    return time.prettyPrint(datePattern, timeZone)
}

fun Date.prettyPrint(
    datePattern: DatePattern = DatePattern.DEFAULT_DATE,
    timeZone: TimeZoneOption = TimeZoneOption.DEVICE
): String {
    val formatter = formatterCache.getFormatter(datePattern, auLocale, timeZone)
    // SimpleDateFormat is not thread-safe, so access to a cached instance is serialized
    synchronized(formatter) {
        return formatter.format(this)
    }
}

fun String?.parseOrThrow(
    datePattern: DatePattern = DatePattern.ISO_8601,
    timeZone: TimeZoneOption = TimeZoneOption.DEVICE
): Date {
    if (this.isNullOrBlank()) {
        throw DateParseException("Date string is null or empty")
    }

    val date = this.toDate(datePattern, timeZone)
            ?: throw DateParseException("Can not parse $this with ${datePattern.pattern}")

    return date
}

fun String?.toDate(
    datePattern: DatePattern = DatePattern.ISO_8601,
    timeZone: TimeZoneOption = TimeZoneOption.DEVICE
): Date? {
    val formatter = formatterCache.getFormatter(datePattern, auLocale, timeZone)
    synchronized(formatter) {
        var date: Date? = null

        try {
            // Any exception from parse is swallowed, so a failure returns null.
            date = formatter.parse(this)
        } catch (e: Exception) {
        }

        return date
    }
}
