/*
 * Turns a date search filter into a display label. Custom filters show only the date range, other
 * filters show the capitalized name with the range in brackets, and a filter missing either date
 * shows just the name.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import app.datetime.prettyPrint
import com.torrinix.service.leave.model.DateSearchFilter

fun formatDateFilter(filter: DateSearchFilter): String {
    return formatDateRange(filter)
}

private fun formatDateRange(filter: DateSearchFilter): String {
    val fromSelectedDate = filter.dateFrom
    val toSelectedDate = filter.dateTo

    return if (filter.isCustom && fromSelectedDate != null && toSelectedDate != null) {
        fromSelectedDate.prettyPrint() + " - " + toSelectedDate.prettyPrint()
    } else if (fromSelectedDate != null && toSelectedDate != null) {
        filter.name.capitalize() + " (" +
                fromSelectedDate.prettyPrint() + " - " + toSelectedDate.prettyPrint() + ")"
    } else {
        filter.name.capitalize()
    }
}
