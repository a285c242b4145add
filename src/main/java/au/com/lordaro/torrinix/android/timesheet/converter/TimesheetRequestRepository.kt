package au.com.lordaro.torrinix.android.timesheet.converter

import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import i.a.h_2
import i.a.s

/**
 * Storage for timesheet requests, looked up and removed by request id.
 */
interface TimesheetRequestRepository {
	fun saveRequests(requests: List<TimesheetRequest>)
	fun get(id: Long): s<TimesheetRequest>
	fun getRequestsByIds(ids: List<Long>): h_2<List<TimesheetRequest>>
	fun getRequestsByIdsAndStatus(ids: List<Long>, status: String): h_2<List<TimesheetRequest>>
	fun getRequestsByIdsAndStatuses(ids: List<Long>, statuses: List<String>): h_2<List<TimesheetRequest>>
	fun deleteRequest(id: Long)

	fun cancelRequest(id: Long)
}
