package core.common.util.date

import app.date.DateUtils
import java.text.DateFormat

/**
 * Weekday and date of a day in a list of days (e.g. "Mon, Jan 6"). It is DateUtils' shared
 * formatter, so it must not be used from several threads at once.
 */
val DISPLAY_DAY_DATE_FORMAT: DateFormat
    get() = DateUtils.getShortWeekdayMonthDayFormat
