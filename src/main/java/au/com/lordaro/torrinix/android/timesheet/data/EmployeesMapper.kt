/*
 * Unwraps the managed employee list response to its inner list for the repository's employees
 * stream.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.TimesheetManagerEmployeeList
import io.reactivex.functions.Function

internal object EmployeesMapper : Function<TimesheetManagerEmployeeList, List<ManagedEmployeeDto>> {
	override fun apply(list: TimesheetManagerEmployeeList): List<ManagedEmployeeDto> {
		return list.list
	}
}
