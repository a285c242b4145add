/*
 * Reads the manager's timesheet entry period end, or an empty string when it is null.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.manager.ManagerDto
import io.reactivex.functions.Function

internal object PeriodEndExtractor : Function<ManagerDto, String> {
	override fun apply(manager: ManagerDto): String {
		return manager.timesheetEntryPeriodEnd ?: ""
	}
}
