/*
 * Builds short 12-hour labels for a shift's start and end times, and reads a shift's ISO 8601
 * start time into a Date. Both public formatters go through one private builder that takes the
 * hour, minute and am/pm from DateUtils formats. The relative variant always shows minutes,
 * upper-cases the whole label and may put the start's month and day in front.
 */
package au.com.lordaro.torrinix.android.shift.format

import app.date.DateUtils
import app.datetime.DatePattern
import app.datetime.toDate
import com.torrinix.service.shift.ShiftDto
import java.util.Date

object ShiftTimeFormatter {
    // Minutes are left out when they are "00", unless alwaysShowMinutes is set.
    private fun formatStartEndDate(start: Date, end: Date, alwaysShowMinutes: Boolean): StringBuilder {
        val formatted = StringBuilder()
        val startHour = DateUtils.getHourFormat.format(start)
        val startMinute = DateUtils.getMinuteFormat.format(start)
        val startAmPm = DateUtils.getAmPmFormat.format(start).toLowerCase()
        val endHour = DateUtils.getHourFormat.format(end)
        val endMinute = DateUtils.getMinuteFormat.format(end)
        val endAmPm = DateUtils.getAmPmFormat.format(end).toLowerCase()
        formatted.append(startHour)
        // The am/pm marker goes straight after the hour or minutes with no space, and the
        // builder's marker is lower-cased.
        if (alwaysShowMinutes || startMinute != "00") formatted.append(':').append(startMinute)
        formatted.append(startAmPm)
        formatted.append(" - ")
        formatted.append(endHour)
        if (alwaysShowMinutes || endMinute != "00") formatted.append(':').append(endMinute)
        formatted.append(endAmPm)
        return formatted
    }

    fun formatTimeRange(start: Date, end: Date): String {
        return formatStartEndDate(start, end, alwaysShowMinutes = false).toString()
    }

    fun formatRelativeTimeRange(start: Date, end: Date, now: Date): String {
        // The date shows only when the shift spans two calendar days and now falls on the end's
        // day, such as an overnight shift viewed the next morning; the date shown is the start's.
        val showDate = !DateUtils.isSameDay(start, end) && DateUtils.isSameDay(now, end)
        val date = DateUtils.getMonthDayFormat.format(start)
        // Upper-casing here reverses the builder's lower-case am/pm, so this label's markers are
        // upper-case.
        val times = formatStartEndDate(start, end, alwaysShowMinutes = true).toString().toUpperCase()
        return StringBuilder().apply {
            if (showDate) append(date).append(", ")
            append(times)
        }.toString()
    }

    /**
     * Gives null when the dto or its startTime is null.
     */
    fun parseStartTime(dto: ShiftDto?): Date? {
        return dto?.startTime?.let {
            it.toDate(DatePattern.ISO_8601)
        }
    }
}
