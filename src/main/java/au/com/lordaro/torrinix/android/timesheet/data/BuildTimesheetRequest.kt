/*
 * Turns the Timesheet held at construction into a TimesheetRequestDto once an attachment step
 * emits its AttachmentWrapper.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetRequestDto
import io.reactivex.functions.Function

internal class BuildTimesheetRequest(private val timesheet: Timesheet) : Function<AttachmentApi.AttachmentWrapper, TimesheetRequestDto> {

    @Throws(Exception::class)
    override fun apply(it: AttachmentApi.AttachmentWrapper): TimesheetRequestDto {
        // The attachment is passed on as it is, which is null when WrapError built the wrapper.
        return timesheet.toTimesheetRequestDto(it.attachment)
    }

}
