/*
 * Turns durations into short hour-and-minute text, and turns a time zone's current UTC offset into
 * hours:minutes text.
 */
package au.com.lordaro.torrinix.android.util

import java.util.Date
import java.util.TimeZone

object DurationFormatter {
    /**
     * Integer division drops the seconds, so 90,500 ms becomes 1 minute and is shown as "1m".
     */
    fun formatMinutes(millis: Long?) = formatDuration(millis?.div(60 * 1000))

    fun formatDuration(minutes: Long?): String {
        return when {
            // Zero gives "0h" and null gives an empty string. For other values, 125 gives "2h 5m",
            // 60 gives "1h" and 45 gives "45m".
            minutes == 0L -> "0h"
            minutes == null -> ""
            else -> {
                val hours = minutes.div(60)
                val remainingMinutes = minutes.rem(60)

                return StringBuilder().run {
                    if (hours != 0L) {
                        append("${hours}h")
                        if (remainingMinutes != 0L) {
                            append(" ")
                        }
                    }
                    if (remainingMinutes != 0L) append("${remainingMinutes}m")
                    toString()
                }
            }
        }
    }

    fun formatUtcOffset(timezone: TimeZone = TimeZone.getDefault()): String {
        // Get timezone offset information.
        val tzOffset: Int = timezone.getOffset(Date().time)
        val offsetHours = tzOffset / 3600000
        val offsetMinutes = Math.abs(tzOffset) / 60000 % 60

        return "$offsetHours:${if (offsetMinutes < 10) "0$offsetMinutes" else "$offsetMinutes"}"
    }
}
