/*
 * Hands out a SimpleDateFormat per pattern, locale and time zone, building it on first request and
 * reusing it afterwards; the map is only touched under a lock on itself.
 */
package app.datetime

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatCache {

    private val cache = HashMap<String, SimpleDateFormat>()

    private fun cacheKey(pattern: DatePattern, locale: Locale, timeZone: TimeZoneOption): String {
        // Includes the current zone id, so a changed DEVICE zone gets its own formatter.
        return "${pattern.pattern}${locale.displayCountry}${locale.displayLanguage}${timeZone.timeZone.id}"
    }

    fun getFormatter(pattern: DatePattern, locale: Locale, timeZone: TimeZoneOption): SimpleDateFormat {
        val key = cacheKey(pattern, locale, timeZone)

        var formatter = synchronized(cache) { cache[key] }
        if (formatter == null) {
            formatter = SimpleDateFormat(pattern.pattern, locale).apply {
                this.timeZone = timeZone.timeZone
            }

            synchronized(cache) {
                cache[key] = formatter
            }
        }

        return formatter
    }

}
