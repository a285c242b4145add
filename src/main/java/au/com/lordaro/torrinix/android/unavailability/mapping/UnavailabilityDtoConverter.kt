/*
 * Builds the service DTO from the create/edit form model. An all-day entry becomes a span from the
 * first to the last second of its day. Otherwise the chosen start and stop times pass straight
 * through. Both day-boundary helpers parse an ISO 8601 string into a Calendar, overwrite its clock
 * fields and print it back. A DateParseException from either helper therefore reaches the caller
 * of toDto.
 */
package au.com.lordaro.torrinix.android.unavailability.mapping

import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.error.DateParseException
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import com.torrinix.service.unavailability.UnavailabilityDto
import java.util.Calendar

class UnavailabilityDtoConverter {

    /**
     * Sets hour, minute and second to zero and leaves milliseconds as parsed, so a 15:20:10 input
     * becomes 00:00:00 on the same day.
     */
    @Throws(DateParseException::class)
    private fun startOfDay(s: String): String? {
        val today = Calendar.getInstance()
        today.time = s.parseOrThrow(DatePattern.ISO_8601)
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        return today.time.prettyPrint(DatePattern.ISO_8601)
    }

    /**
     * Works the same way with 23:59:59. Together with startOfDay, an all-day entry covers the
     * whole calendar day in the device's default time zone.
     */
    @Throws(DateParseException::class)
    private fun endOfDay(s: String): String? {
        val today = Calendar.getInstance()
        today.time = s.parseOrThrow(DatePattern.ISO_8601)
        today[Calendar.HOUR_OF_DAY] = 23
        today[Calendar.MINUTE] = 59
        today[Calendar.SECOND] = 59
        return today.time.prettyPrint(DatePattern.ISO_8601)
    }


    /**
     * The recurring day and end date are sent only for recurring entries and are nulled otherwise.
     * Both all-day bounds are derived from currentFromDate.
     */
    @Throws(DateParseException::class)
    fun toDto(createEditUnavailability: CreateEditUnavailability): UnavailabilityDto {
        val currentFromDate = createEditUnavailability.currentFromDate
        return UnavailabilityDto(
            id = createEditUnavailability.id,
            reason = createEditUnavailability.reason,
            recurring = createEditUnavailability.recurring,
            recurringDay = if (createEditUnavailability.recurring) createEditUnavailability.recurringDay else null,
            endDate = if (createEditUnavailability.recurring) createEditUnavailability.endDate else null,
            fromDate = if (createEditUnavailability.isAllDay) {
                startOfDay(currentFromDate)
            } else {
                createEditUnavailability.timeStart
            },
            toDate = if (createEditUnavailability.isAllDay) {
                endOfDay(currentFromDate)
            } else {
                createEditUnavailability.timeStop
            }
        )
    }
}
