/*
 * Serializable location record; Gson fills shiftConditionIdList from the JSON key
 * defaultShiftConditionIds, and the list otherwise starts empty.
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocationDto(
    var name: String,
    var source: String? = null,
    var state: String? = null,
    var id: Long = 0L,
    @SerializedName("defaultShiftConditionIds")
        var shiftConditionIdList: List<Long> = ArrayList()
) : Serializable
