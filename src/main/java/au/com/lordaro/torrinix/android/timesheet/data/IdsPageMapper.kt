/*
 * Reduces a fetched request page to its ids, keeping pagination and receive time, so callers read
 * the requests themselves from local storage.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.pagination.PaginatedListIds
import com.torrinix.service.timesheet.TimesheetRequestDtoManagerList
import io.reactivex.functions.Function

internal object IdsPageMapper : Function<TimesheetRequestDtoManagerList, PaginatedListIds> {
	override fun apply(result: TimesheetRequestDtoManagerList): PaginatedListIds {
		return PaginatedListIds(
			result.list.map { it.id },
			result.pagination,
			result.timeMsReceived
		)
	}
}
