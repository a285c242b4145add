/*
 * Wraps a list of work types as a LoadResult, defaulting to an empty list, zero time and no error.
 */
package au.com.lordaro.torrinix.android.employer.model

import app.network.api.LoadResult
import com.torrinix.service.timesheet.WorkTypeDto

data class WorkTypeList(
    var list: List<WorkTypeDto> = mutableListOf(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
