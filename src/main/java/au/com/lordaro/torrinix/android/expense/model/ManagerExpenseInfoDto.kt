/*
 * Carries four optional lookup lists (locations, work types, classifications, shift conditions),
 * which Gson fills from the JSON keys named in each annotation.
 */
package au.com.lordaro.torrinix.android.expense.model

import com.google.gson.annotations.SerializedName
import com.torrinix.service.shift.ShiftConditionListDto
import com.torrinix.service.timesheet.ClassificationListDto
import com.torrinix.service.timesheet.LocationListDto
import com.torrinix.service.timesheet.WorkTypeListDto

/**
 * Every property defaults to null, so a missing JSON key leaves that list null and callers must
 * check each one before use.
 */
data class ManagerExpenseInfoDto(
    @SerializedName("locations")
    val locationList: LocationListDto? = null,

    @SerializedName("workTypes")
    val workTypes: WorkTypeListDto? = null,

    @SerializedName("classifications")
    val classifications: ClassificationListDto? = null,
    @SerializedName(value = "shiftConditions")
    val shiftConditionList: ShiftConditionListDto? = null
)
