/*
 * Builds a one-line readable summary of an unavailability DTO for display. Both ISO 8601 bounds
 * are parsed first; if either fails, the stack trace is printed and an empty string is returned.
 * The text starts with the recurring label and day, or with the start date. Times and an end date
 * are then added only when they add something not already shown.
 */
package au.com.lordaro.torrinix.android.unavailability.validation

import android.content.Context
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.error.DateParseException
import au.com.lordaro.torrinix.android.R
import com.torrinix.service.unavailability.UnavailabilityDto
import java.util.Date

object UnavailabilityFormatter {
    fun format(context: Context, unavailability: UnavailabilityDto): String {
        val fromDate: Date
        val toDate: Date
        val format = DatePattern.ISO_8601
        try {
            fromDate = unavailability.fromDate.parseOrThrow(format)
            toDate = unavailability.toDate.parseOrThrow(format)
        } catch (e: DateParseException) {
            e.printStackTrace()
            return ""
        }

        val startDate = fromDate.prettyPrint(DatePattern.DEFAULT_DATE)
        val startTime = fromDate.prettyPrint(DatePattern.DEFAULT_TIME)
        val endDate = toDate.prettyPrint(DatePattern.DEFAULT_DATE)
        val endTime = toDate.prettyPrint(DatePattern.DEFAULT_TIME)

        val result = StringBuilder()
        var showingDate = false
        if (unavailability.recurring) {
            result.append(context.getString(R.string.unavailability_recurring_every))
            result.append(' ')
            result.append(unavailability.recurringDay)
        } else {
            result.append(startDate)
        }
        if (!unavailability.isAllDay) {
            result.append(", ")
            result.append(startTime)
        }
        // The end date is appended only for one-off entries that span different days. The
        // case-insensitive comparison works on the formatted date strings.
        if (!unavailability.recurring && !startDate.equals(endDate, true)) {
            result.append(" - ")
            result.append(endDate)
            showingDate = true
        }
        // The end time follows a comma after an end date and a dash otherwise. For example, a
        // one-day timed entry reads "D, 09:00 - 17:00" and a multi-day one reads "D1, 09:00 - D2,
        // 17:00".
        if (!unavailability.isAllDay) {
            if (showingDate) {
                result.append(", ")
            } else {
                result.append(" - ")
            }
            result.append(endTime)
        }
        return result.toString()
    }
}
