/*
 * Manager timesheet reference data holding lists of locations, work types, classifications and
 * shift conditions; Gson reads each list from the JSON key named in its annotation, and each
 * defaults to null.
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName
import com.torrinix.service.shift.ShiftConditionListDto

data class ManagerTimesheetInfoDto (
        @SerializedName("locations") val locationList: LocationListDto? = null,
        @SerializedName("workTypes") val workTypes: WorkTypeListDto? = null,
        @SerializedName("classifications") val classifications: ClassificationListDto? = null,
        @SerializedName("shiftConditions") val shiftConditionList: ShiftConditionListDto? = null
        )
