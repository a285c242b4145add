/*
 * Date helpers built on java.util Calendar and shared SimpleDateFormat instances, using the
 * device's default time zone and locale. Strings go in and out as ISO 8601 through parseOrThrow
 * and prettyPrint. Each method that parses strings catches DateParseException and returns a
 * fallback instead (the current time, 0, an empty string or false). Day-boundary methods zero the
 * time fields through clearTime or startOfTodayCalendar. The ordering checks build on
 * mergeDateAndTime.
 */
package app.date

import android.util.Log
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.error.DateParseException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Each pattern is a single instance created when the object is first used. Each get...
     * property returns that same instance, not a copy.
     */
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val getIsoDateFormat: DateFormat
        get() = isoDateFormat

    /**
     * A 12-hour clock without a leading zero, so in an English locale 9:05 in the morning formats
     * as "9:05 AM".
     */
    private val timeFormat = SimpleDateFormat("h:mm aa")

    private val dayOfMonthWeekdayFormat = SimpleDateFormat("d EEEE")
    val getDayOfMonthWeekdayFormat: DateFormat
        get() = dayOfMonthWeekdayFormat

    private val weekdayFormat = SimpleDateFormat("EEEE")
    val getWeekdayFormat: DateFormat
        get() = weekdayFormat

    private val shortWeekdayMonthDayFormat = SimpleDateFormat("EEE, MMM d")
    val getShortWeekdayMonthDayFormat: DateFormat
        get() = shortWeekdayMonthDayFormat

    private val shortWeekdayDayMonthFormat = SimpleDateFormat("EEE, d MMM")
    val getShortWeekdayDayMonthFormat: DateFormat
        get() = shortWeekdayDayMonthFormat

    private val monthDayFormat = SimpleDateFormat("MMM d")
    val getMonthDayFormat: DateFormat
        get() = monthDayFormat

    private val yearFormat =  SimpleDateFormat("yyyy")
    val getYearFormat: DateFormat
        get() = yearFormat

    private val monthFormat =  SimpleDateFormat("MMM")
    private val dayFormat =  SimpleDateFormat("d")

    private val hourFormat = SimpleDateFormat("h")
    val getHourFormat: DateFormat
        get() = hourFormat

    private val minuteFormat = SimpleDateFormat("mm")
    val getMinuteFormat: DateFormat
        get() = minuteFormat

    private val amPmFormat = SimpleDateFormat("a")
    val getAmPmFormat: DateFormat
        get() = amPmFormat

    val getTimeFormat: DateFormat
        get() = timeFormat

    /**
     * Zeroes the time fields in place, so the calendar lands on midnight of its current day in its
     * own time zone.
     */
    private fun clearTime(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    fun getNow(): Date {
        val date = Calendar.getInstance()
        return date.time
    }

    /**
     * Works on a fresh calendar, so the caller's Date is left unchanged.
     */
    fun getStartOfDay(startTimeDate: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = startTimeDate
        clearTime(cal)
        return cal.time
    }

    /**
     * Changes the passed calendar in place. It moves to midnight, computed in the default time
     * zone rather than the calendar's own zone, and then copies that instant back.
     */
    fun truncateTime(calendar: Calendar) {
        val date = calendar.time
        val rawCalendar = Calendar.getInstance()
        rawCalendar.time = date
        clearTime(rawCalendar)
        calendar.time = rawCalendar.time
    }

    // Day from [date] (when given), time of day from [timeToSet]
    fun mergeDateAndTime(date: String?, timeToSet: String): String {
        // If a parse fails, the exception is printed and the result keeps the last time that was
        // set. That is the current time if timeToSet fails to parse, or the full timeToSet instant
        // if date fails.
        val now = Calendar.getInstance()
        try {
            // Parsing timeToSet first also covers a null date: the result is then exactly the
            // timeToSet instant.
            now.time = timeToSet.parseOrThrow(DatePattern.ISO_8601)

            if (date != null) {
                now.time = date.parseOrThrow(DatePattern.ISO_8601)

                val time = Calendar.getInstance()
                time.time = timeToSet.parseOrThrow(DatePattern.ISO_8601)

                // Only hour, minute and second are copied, so milliseconds come from the parsed
                // date. For example, date 2020-05-03T00:00 and time 1999-01-01T14:30:15 give
                // 2020-05-03T14:30:15.
                now[Calendar.HOUR_OF_DAY] = time[Calendar.HOUR_OF_DAY]
                now[Calendar.MINUTE] = time[Calendar.MINUTE]
                now[Calendar.SECOND] = time[Calendar.SECOND]
            }
        } catch (e: DateParseException) {
            e.printStackTrace()
        }

        return now.time.prettyPrint(DatePattern.ISO_8601)
    }

    fun getStartOfToday(): Date {
        return startOfTodayCalendar().time
    }

    fun addDays(amount: Int, startDate: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar.add(Calendar.DAY_OF_YEAR, amount)
        return calendar.time
    }

    fun daysBetweenStrings(fromDate: String, toDate: String): Long {
        try {
            val from = Calendar.getInstance()
            from.time = fromDate.parseOrThrow(DatePattern.ISO_8601)

            val to = Calendar.getInstance()
            to.time = toDate.parseOrThrow(DatePattern.ISO_8601)

            return daysBetween(from.time, to.time)
        } catch (e: DateParseException) {
            Log.e(DateUtils::class.java.simpleName, e.message, e)
        }

        // 0 is also the result for two dates on the same day, so a parse failure cannot be told
        // apart from that case.
        return 0
    }

    fun daysBetween(dateFrom: Date, dateTo: Date): Long {
        val diff = dateTo.toRawDate.time - dateFrom.toRawDate.time
        // DAYS.convert truncates toward zero, so a 47-hour difference gives 1 and a -47-hour
        // difference gives -1.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    fun firstDayOfMonth(dateInMonth: Date): Date {
        val monthCalendar = dateInMonth.toCalendar()
        val requiredDays = monthCalendar.get(Calendar.DAY_OF_MONTH)
        // Steps back (day - 1) days, so the 17th moves back 16 days to the 1st. Time-of-day fields
        // are not cleared here.
        monthCalendar.addDays(-requiredDays + 1)
        return monthCalendar.time
    }

    /**
     * weekStart must be a Calendar.DAY_OF_WEEK value from 1 to 7, otherwise the loop never ends.
     */
    fun getFirstDayOfWeek(weekStart: Int): Date {
        val calendar = startOfTodayCalendar()
        // Moves forward 0 to 6 days from today's midnight until the weekday matches, then goes
        // back six days from that date.
        while (calendar.get(Calendar.DAY_OF_WEEK) != weekStart) {
            calendar.addDays(1)
        }

        calendar.addDays(-6)
        return calendar.time
    }

    fun getLastDayOfMonth(dateInMonth: Date): Date {
        val calendar = firstDayOfMonth(dateInMonth).toCalendar()
        calendar.addMonths(1)
        // One month after the first of the month, minus one second. An input at midnight gives
        // 23:59:59 on the month's last day.
        calendar.addSeconds(-1)
        return calendar.time
    }

    fun getStartOfWeekMillis(): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)

        // get start of the week
        cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

        val now = Calendar.getInstance()
        // If that Sunday is in the future, going back seven days gives the most recent Sunday at
        // or before today.
        if (cal.after(now)) {
            cal.add(Calendar.DAY_OF_YEAR, -7)
        }

        return cal.timeInMillis
    }

    /**
     * Returns a new calendar on every call, so callers may change it freely.
     */
    fun startOfTodayCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        return calendar
    }

    fun formatIsoDateRange(fromString: String, toString: String): String {
        try {
            val from = fromString.parseOrThrow(DatePattern.ISO_8601)
            val to = toString.parseOrThrow(DatePattern.ISO_8601)
            return DateUtils.formatDateRange(from, to)
        } catch (e: DateParseException) {
            e.printStackTrace()
        }

        return ""
    }

    fun formatDateRange(from: Date?, to: Date?): String {
        if (from != null && to != null) {
            val dayFrom = dayFormat.format(from)
            val monthFrom = monthFormat.format(from)
            val dayTo = dayFormat.format(to)
            val monthTo = monthFormat.format(to)

            val stringBuilder = StringBuilder()
            stringBuilder.append(dayFrom)

            // The day of the start month is left out when both months have the same name. So 28
            // Mar to 2 Apr gives "28 Mar - 2 Apr", and 3 May to 9 May gives "3 - 9 May". Years are
            // not compared.
            if (!monthFrom.equals(monthTo, ignoreCase = true)) {
                stringBuilder.append(' ').append(monthFrom)
            }

            stringBuilder.append(" - ").append(dayTo).append(' ').append(monthTo)
            return stringBuilder.toString()
        } else {
            return ""
        }
    }

    fun formatTimeRange(from: Date?, to: Date?): String {
        if (from != null && to != null) {
            return timeFormat.format(from) + " - " + timeFormat.format(to)
        } else {
            return ""
        }
    }

    fun isSameDay(d1: Date?, d2: Date?): Boolean {
        if (d1 != null && d2 != null) {
            val date1 = Calendar.getInstance()
            date1.time = d1
            val date2 = Calendar.getInstance()
            date2.time = d2
            // Compares calendar days in the default time zone. A null argument gives false.
            return date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR)
        } else {
            return false
        }
    }

    fun isStartNotAfterEnd(start: String?, end: String?): Boolean {
        // A missing start is never valid, but a missing end counts as open-ended and is accepted.
        if (start == null) return false
        if (end == null) return true
        try {
            return start.parseOrThrow(DatePattern.ISO_8601) <= end.parseOrThrow(DatePattern.ISO_8601)
        } catch (e: DateParseException) {
            Log.e(DateUtils::class.java.simpleName, e.message, e)
        }

        return false
    }

    fun isTimeRangeOrdered(start: String?, end: String?): Boolean {
        if (start == null) return false
        if (end == null) return true
        try {
            // Both times are placed on today's date, so only the time of day is compared. For
            // example, 22:00 yesterday against 08:00 today becomes 22:00 against 08:00 and gives
            // false.
            val today = Calendar.getInstance().time.prettyPrint(DatePattern.ISO_8601)
            val startDate = mergeDateAndTime(today, start).parseOrThrow(DatePattern.ISO_8601)
            val endDate = mergeDateAndTime(today, end).parseOrThrow(DatePattern.ISO_8601)
            return startDate <= endDate
        } catch (e: DateParseException) {
            Log.e(DateUtils::class.java.simpleName, e.message, e)
        }
        return false
    }
}
