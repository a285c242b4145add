/*
 * Extension functions on CurrentShiftDto, emitted under the JVM class name CurrentShiftHelperKt,
 * turn its UTC clock-on and break-start fields into Calendars through toCalendar and
 * convertToCurrentTimeZone. canClockOut and canStartBreak apply the same test, which passes only
 * when the converted clock-on time is strictly earlier than DateUtils.getNow().
 */
@file:JvmName("CurrentShiftHelperKt")

package au.com.lordaro.torrinix.android.api.responses

import app.date.DateUtils
import app.date.convertToCurrentTimeZone
import app.date.toCalendar
import com.torrinix.service.shift.CurrentShiftDto
import java.util.Calendar

fun CurrentShiftDto.canClockOut(): Boolean {
    val now = DateUtils.getNow()
    val clockOnTime = getClockOnTime()
    return clockOnTime < now.toCalendar()
}

fun CurrentShiftDto.canStartBreak(): Boolean {
    val now = DateUtils.getNow()
    val clockOnTime = getClockOnTime()
    return clockOnTime < now.toCalendar()
}

/**
 * Requires clockOnTimeUtc to be set, because the !! throws a NullPointerException when it is null.
 * The same holds for breakStartTimeUtc below.
 */
fun CurrentShiftDto.getClockOnTime(): Calendar {
    return this
        .clockOnTimeUtc!!
        .toCalendar()
        .convertToCurrentTimeZone()
}

fun CurrentShiftDto.getClockStartBreakTime(): Calendar {
    return this
        .breakStartTimeUtc!!
        .toCalendar()
        .convertToCurrentTimeZone()
}
