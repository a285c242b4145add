/*
 * Converts the manager timesheet info DTO into the app model. Each of the four lists the DTO
 * leaves null is replaced by a default-constructed list object, so the model never holds null for
 * locations, work types, classifications or shift conditions.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.model.ManagerTimesheetInfo
import com.torrinix.service.shift.ShiftConditionListDto
import com.torrinix.service.timesheet.ClassificationListDto
import com.torrinix.service.timesheet.LocationListDto
import com.torrinix.service.timesheet.ManagerTimesheetInfoDto
import com.torrinix.service.timesheet.WorkTypeListDto
import io.reactivex.functions.Function

internal object ManagerInfoMapper :
	Function<ManagerTimesheetInfoDto, ManagerTimesheetInfo> {
	override fun apply(info: ManagerTimesheetInfoDto): ManagerTimesheetInfo {
		return ManagerTimesheetInfo(
			info.locationList ?: LocationListDto(),
			info.workTypes ?: WorkTypeListDto(),
			info.classifications ?: ClassificationListDto(),
			info.shiftConditionList ?: ShiftConditionListDto()
		)
	}
}
