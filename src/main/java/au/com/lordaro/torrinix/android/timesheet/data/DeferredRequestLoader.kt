/*
 * Runs when the deferred Single is subscribed: it calls deleteRequest(1000), converts each DTO for
 * the mapper's manager and cost flag, saves the results, then emits the untouched page.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import com.torrinix.service.timesheet.TimesheetRequestDtoManagerList
import io.reactivex.Single
import java.util.concurrent.Callable

internal class DeferredRequestLoader(val mapper: DeferredPageMapper, val list: TimesheetRequestDtoManagerList) :
	Callable<Single<TimesheetRequestDtoManagerList>> {
	override fun call(): Single<TimesheetRequestDtoManagerList> {
		mapper.repository.timesheetManagerDao.deleteRequest(1000)
		val entities =
			list.list.mapNotNull {
				try {
					it.toTimesheetRequest(
						mapper.managerId,
						mapper.includeCosts
					)
				} catch (e: Exception) {
					// A DTO that fails to convert is logged and dropped by mapNotNull, so the rest
					// of the page is still saved.
					e.printStackTrace()
					null
				}
			}
		mapper.repository.timesheetManagerDao.saveRequests(entities)
		return Single.just(list)
	}
}
