package au.com.lordaro.torrinix.android.shift.model

import app.date.addDays
import app.date.toCalendar
import java.util.Date

object TimeSelectorHelper {
    /**
     * function to find if the current date is out of the current visible range, if
     * the date is out of range, then this function will calculate how many days that the
     * visible range will scroll to make the current date appears in the range.
     * example:
     *      currentDate is out of range, and a negative value is returned, meaning that you
     *      will need to scroll right to see the currentDate
     *      if result is zero, then currentDate is already in range, no scrolling required
     */
    fun findDaysToPeriodWithDate(
        currentStart: Date,
        currentEnd: Date,
        days: Int,
        dateToFind: Date
    ): Int {
        // The range is inclusive at both ends, so a date equal to either bound returns 0.
        if (dateToFind < currentStart || dateToFind > currentEnd) {

            // Moves the window by whole steps of days until it holds the date, so the result is
            // always a multiple of days. Days must be positive or the recursion never ends.
            // Example: window day 8 to day 14, days 7, date day 2 gives -7.
            return if (dateToFind < currentStart) {
                val shiftedStartDate = currentStart.toCalendar().apply { addDays(-days) }.time
                val shiftedEndDate = currentEnd.toCalendar().apply { addDays(-days) }.time
                -days + findDaysToPeriodWithDate(
                    shiftedStartDate,
                    shiftedEndDate,
                    days,
                    dateToFind
                )
            } else {
                val shiftedStartDate = currentStart.toCalendar().apply { addDays(days) }.time
                val shiftedEndDate = currentEnd.toCalendar().apply { addDays(days) }.time
                days + findDaysToPeriodWithDate(
                    shiftedStartDate,
                    shiftedEndDate,
                    days,
                    dateToFind
                )
            }
        } else {
            return 0
        }
    }
}
