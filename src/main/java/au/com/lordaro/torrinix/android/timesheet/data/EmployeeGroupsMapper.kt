/*
 * Unwraps the employee group list response to its inner list for the repository's employeeGroups
 * stream.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.TimesheetManagerEmployeeGroupList
import io.reactivex.functions.Function

internal object EmployeeGroupsMapper :
	Function<TimesheetManagerEmployeeGroupList, List<EmployeeGroupDto>> {
	override fun apply(list: TimesheetManagerEmployeeGroupList): List<EmployeeGroupDto> {
		return list.list
	}
}
