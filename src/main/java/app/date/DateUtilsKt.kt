/*
 * Extension helpers that truncate dates to day boundaries, shift calendar fields, parse strings
 * and move calendars by the default time zone's offset. Strings are parsed through parseOrThrow,
 * and day truncation is delegated to DateUtils. The add helpers change the receiver and return it
 * so calls can be chained. The two time zone conversions build a fresh calendar from the
 * receiver's instant instead.
 */
package app.date

import app.datetime.DatePattern
import app.datetime.parseOrThrow
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

val Date.toRawDate: Date
    get() {
        // Reads year, month and day in the default zone, then rebuilds that calendar day at
        // midnight UTC; DAY_OF_YEAR is set last, so it decides the date when the fields are
        // resolved.
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val nowDate = this.toCalendar()
        c.set(Calendar.YEAR, nowDate.get(Calendar.YEAR))
        c.set(Calendar.MONTH, nowDate.get(Calendar.MONTH))
        c.set(Calendar.DAY_OF_YEAR, nowDate.get(Calendar.DAY_OF_YEAR))
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.time
    }

/**
 * This function will return the Date that end of day by change the time in DATE.
 *
 * @return Date that time changed to end of day
 */
fun Date.toEndDay(): Date {
    // Only hour, minute and second change, so the receiver's millisecond is kept.
    val c = this.toCalendar()
    c.set(Calendar.HOUR_OF_DAY, 23)
    c.set(Calendar.MINUTE, 59)
    c.set(Calendar.SECOND, 59)
    return c.time
}

fun String.toCalendar(): Calendar {
    return this.parseOrThrow().toCalendar()
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this

    return calendar
}

fun Calendar.clearTime(): Calendar {
    DateUtils.truncateTime(this)
    return this
}

fun Date.clearTime(): Date {
    return DateUtils.getStartOfDay(this)
}

/**
 * A null argument leaves that field unchanged, and the receiver itself is not modified.
 */
fun Date.copy(hourOfDay: Int? = null, minute: Int? = null): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    hourOfDay?.let { hour -> calendar.set(Calendar.HOUR_OF_DAY, hour)}
    minute?.let { min -> calendar.set(Calendar.MINUTE, min)}
    return calendar.time
}

fun fromMillis(millis: Long): Date {
    return Date(millis)
}

fun String.toDate(): Date {
    return this.parseOrThrow(DatePattern.ISO_8601)
}

fun String.toTimeStamp(): Long {
    return this.parseOrThrow().time
}

/**
 * Negative values move backwards, and results past a field's range roll into the larger fields.
 */
fun Calendar.addDays(value: Int): Calendar {
    this.add(Calendar.DAY_OF_YEAR, value)
    return this
}

fun Calendar.addMonths(value: Int): Calendar {
    this.add(Calendar.MONTH, value)
    return this
}

fun Calendar.addHours(value: Int): Calendar {
    this.add(Calendar.HOUR, value)
    return this
}

fun Calendar.addMinutes(value: Int): Calendar {
    this.add(Calendar.MINUTE, value)
    return this
}

fun Calendar.addSeconds(value: Int): Calendar {
    this.add(Calendar.SECOND, value)
    return this
}

/**
 * Returns a new calendar shifted forward by the default time zone's offset.
 */
fun Calendar.convertToCurrentTimeZone(): Calendar {
    val res = Calendar.getInstance()
    res.time = this.time
    val tz = TimeZone.getDefault()
    // Example: an offset of +5:30 gives 330 minutes, remainMinutes 30 and remainHours 5, so the
    // calendar moves 5 hours and then 30 minutes; -3:30 gives -210, -30 and -3.
    val totalMinutes = tz.getOffset(this.time.time) / (60 * 1000)
    val remainMinutes = totalMinutes % 60
    val remainHours = (totalMinutes - remainMinutes) / 60
    res.add(Calendar.HOUR, remainHours)
    res.add(Calendar.MINUTE, totalMinutes - remainHours * 60)

    return res
}

/**
 * Returns a new calendar shifted back by the default time zone's offset.
 */
fun Calendar.convertToUtc(): Calendar {
    val res = Calendar.getInstance()
    res.time = this.time
    val tz = TimeZone.getDefault()
    // The offset is taken at the receiver's instant, so any daylight saving in force then is
    // included.
    val totalMinutes = tz.getOffset(this.time.time) / (60 * 1000)
    val remainMinutes = totalMinutes % 60
    val remainHours = (totalMinutes - remainMinutes) / 60
    res.add(Calendar.HOUR, -remainHours)
    res.add(Calendar.MINUTE, -(totalMinutes - remainHours * 60))

    return res
}

inline val Date.toServerDateOnlyString: String
    get() = DateUtils.isoDateFormat.format(this)
