/*
 * BaseResponse wrapping a timesheet list, the receive time in ms and any error.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import com.torrinix.service.BaseResponse

data class ListTimesheet(
    var all: List<Timesheet> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : BaseResponse()
