/*
 * Turns each fetched request page into a deferred Single that, only when subscribed, stores the
 * page's requests through DeferredRequestLoader and then emits the same page.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.TimesheetRequestDtoManagerList
import io.reactivex.Single
import io.reactivex.functions.Function

internal class DeferredPageMapper(
	val repository: TimesheetManagerRepository, val managerId: Long,
	val includeCosts: Boolean
) : Function<TimesheetRequestDtoManagerList, Single<TimesheetRequestDtoManagerList>> {

	override fun apply(result: TimesheetRequestDtoManagerList): Single<TimesheetRequestDtoManagerList> {
		return Single.defer(DeferredRequestLoader(this, result))
	}
}
