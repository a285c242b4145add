package au.com.lordaro.torrinix.android.timesheet.model

import app.network.api.LoadResult

/**
 * Carries a list of timesheet requests, empty by default, with LoadResult's receive time and
 * error.
 */
internal data class TimesheetRequestManagerList(
        val list: List<TimesheetRequest> = mutableListOf(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult()
