/*
 * Declares storage operations for TimesheetRequest records: save a batch, read one by id as a
 * Single, and stream lists by a set of ids as Flowable, optionally filtered by one or several
 * statuses. It also declares deleting or cancelling a request by id.
 */
package au.com.lordaro.torrinix.android.timesheet.converter

import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import io.reactivex.Flowable
import io.reactivex.Single

interface TimesheetRequestRepository {
	fun saveRequests(requests: List<TimesheetRequest>)
	fun get(id: Long): Single<TimesheetRequest>
	fun getRequestsByIds(ids: List<Long>): Flowable<List<TimesheetRequest>>
	fun getRequestsByIdsAndStatus(ids: List<Long>, status: String): Flowable<List<TimesheetRequest>>
	fun getRequestsByIdsAndStatuses(ids: List<Long>, statuses: List<String>): Flowable<List<TimesheetRequest>>
	fun deleteRequest(id: Long)

	fun cancelRequest(id: Long)
}
