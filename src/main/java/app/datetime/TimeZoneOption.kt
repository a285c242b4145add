/*
 * Picks UTC or the device zone, looked up anew on every timeZone read.
 */
package app.datetime

import java.util.TimeZone

enum class TimeZoneOption(private val zoneProvider: () -> TimeZone) {

    UTC(zoneProvider = { TimeZone.getTimeZone("UTC") }),
    DEVICE(zoneProvider = { TimeZone.getDefault() });

    val timeZone: TimeZone
        get() = zoneProvider()

}
