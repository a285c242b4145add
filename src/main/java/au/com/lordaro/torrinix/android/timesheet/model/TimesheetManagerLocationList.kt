/*
 * Response wrapper carrying a list of location DTOs plus the BaseResponse receipt time and error
 * fields.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.timesheet.LocationDto

data class TimesheetManagerLocationList(
    val list: List<LocationDto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
): BaseResponse()
