/*
 * Weekday checks on a Date, converted with toCalendar; both read only DAY_OF_WEEK, so the week,
 * month and year of the dates never matter.
 */
package app.date

import java.util.Calendar
import java.util.Date

fun Date.isOnWeekend(): Boolean {
    val date = this.toCalendar()
    val dayOfWeek = date.get(Calendar.DAY_OF_WEEK)
    return dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY
}

fun Date.isSameDayOfWeek(date: Date): Boolean {
    val date1 = this.toCalendar()
    val date2 = date.toCalendar()
    return date1.get(Calendar.DAY_OF_WEEK) == date2.get(Calendar.DAY_OF_WEEK)
}
