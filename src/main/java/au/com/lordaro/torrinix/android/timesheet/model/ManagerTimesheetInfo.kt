/*
 * Bundles the location, work type, classification and shift condition lists used for manager
 * timesheets with LoadResult's receive time and error. Each list defaults to a newly constructed
 * DTO, the time to 0 and the error to null.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import app.network.api.LoadResult
import com.torrinix.service.shift.ShiftConditionListDto
import com.torrinix.service.timesheet.ClassificationListDto
import com.torrinix.service.timesheet.LocationListDto
import com.torrinix.service.timesheet.WorkTypeListDto

data class ManagerTimesheetInfo(
        val locationList: LocationListDto = LocationListDto(),
        val workTypes: WorkTypeListDto = WorkTypeListDto(),
        val classifications: ClassificationListDto = ClassificationListDto(),
        val shiftConditionList: ShiftConditionListDto = ShiftConditionListDto(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult()
