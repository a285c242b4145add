/*
 * Wraps the single request returned by a reject call into a one-item manager list with
 * Pagination.NotFound, so it can go through the same paging and storage path as fetched pages.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.pagination.Pagination
import com.torrinix.service.timesheet.TimesheetRequestDtoManagerList
import com.torrinix.service.timesheet.TimesheetRequestManagerDto
import io.reactivex.functions.Function

internal object RejectRequestMapper :
	Function<TimesheetRequestManagerDto, TimesheetRequestDtoManagerList> {
	override fun apply(request: TimesheetRequestManagerDto): TimesheetRequestDtoManagerList {
		return TimesheetRequestDtoManagerList(listOf(request), Pagination.NotFound())
	}
}
